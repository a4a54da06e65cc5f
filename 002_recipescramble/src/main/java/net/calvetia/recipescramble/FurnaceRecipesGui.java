/*
 * A button-shaped overlay for a furnace screen. It draws a scrollable grid of smelting inputs that
 * the local player has unlocked, filtered by the parent's search text, beside the screen. Each
 * draw rebuilds the map from icon rectangles to stacks, and mouse presses read that map to select
 * or clear a rectangle. The selected input gets a pulsing arrow and its smelting result drawn
 * beside it, and hovering shows a name tooltip. Wheel input moves scrollPosition, clamped by the
 * totalHeight of the last draw, and hiding the overlay resets the scroll.
 */
package net.calvetia.recipescramble;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.util.ResourceLocation;
import net.calvetia.utils.MiscUtils;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.Rectangle;

public class FurnaceRecipesGui extends GuiButton {
	
	/**
	 * buttonList must hold at least two elements, since every draw repositions element 1.
	 */
	public FurnaceRecipesGui(int buttonId, int x, int y, CustomFurnaceGui parent, List buttonList) {
		super(buttonId, x, y, "");
		this.parent = parent;
		this.buttonList = buttonList;
	}
	

	/**
	 * Delegates unchanged to the superclass.
	 */
	@Override
	protected void func_146119_b(Minecraft mc, int mouseX, int mouseY) {
		super.func_146119_b(mc, mouseX, mouseY);
	}

	/**
	 * Null until the first recipe render fetches it from Minecraft.
	 */
	RenderItem itemRender;
	CustomFurnaceGui parent;
	List buttonList;
	
	/**
	 * Fills a quad with startColor on the left edge and endColor on the right. Each color's top
	 * byte is alpha, and an alpha byte of zero is drawn fully opaque rather than invisible.
	 * Texturing is off during the draw and back on afterwards.
	 */
	protected void func_73733_a(int left, int top, int right, int bottom, int startColor, int endColor)
    {
		GL11.glDisable(GL11.GL_TEXTURE_2D);
        float startAlpha = (float)(startColor >> 24 & 255) / 255.0F;
        float startBlue = (float)(startColor >> 16 & 255) / 255.0F;
        float startGreen = (float)(startColor >> 8 & 255) / 255.0F;
        float startRed = (float)(startColor & 255) / 255.0F;
        float endAlpha = (float)(endColor >> 24 & 255) / 255.0F;
        float endBlue = (float)(endColor >> 16 & 255) / 255.0F;
        float endGreen = (float)(endColor >> 8 & 255) / 255.0F;
        float endRed = (float)(endColor & 255) / 255.0F;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glColor4f(endRed, endGreen, endBlue, endAlpha == 0.0f?1.0f:endAlpha);
        GL11.glVertex2f(right, top);
        GL11.glColor4f(startRed, startGreen, startBlue, startAlpha == 0.0f?1.0f:startAlpha);
        GL11.glVertex2f(left, top);
        GL11.glVertex2f(left, bottom);
        GL11.glColor4f(endRed, endGreen, endBlue, endAlpha == 0.0f?1.0f:endAlpha);
        GL11.glVertex2f(right, bottom);
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }
	
	/**
	 * Draws the same fill, then a loop in outlineColor, then a black one-pixel loop reaching half
	 * a pixel further right and down. On return, line width is left at 2 and color at white, and
	 * later line drawing inherits both.
	 */
	protected void drawOutlinedGradientRect(int left, int top, int right, int bottom, int startColor, int endColor, int outlineColor)
    {
		GL11.glDisable(GL11.GL_TEXTURE_2D);
        float startAlpha = (float)(startColor >> 24 & 255) / 255.0F;
        float startBlue = (float)(startColor >> 16 & 255) / 255.0F;
        float startGreen = (float)(startColor >> 8 & 255) / 255.0F;
        float startRed = (float)(startColor & 255) / 255.0F;
        float endAlpha = (float)(endColor >> 24 & 255) / 255.0F;
        float endBlue = (float)(endColor >> 16 & 255) / 255.0F;
        float endGreen = (float)(endColor >> 8 & 255) / 255.0F;
        float endRed = (float)(endColor & 255) / 255.0F;
        float outlineAlpha = (float)(outlineColor >> 24 & 255) / 255.0F;
        float outlineBlue = (float)(outlineColor >> 16 & 255) / 255.0F;
        float outlineGreen = (float)(outlineColor >> 8 & 255) / 255.0F;
        float outlineRed = (float)(outlineColor & 255) / 255.0F;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glColor4f(endRed, endGreen, endBlue, endAlpha == 0.0f?1.0f:endAlpha);
        GL11.glVertex2f(right, top);
        GL11.glColor4f(startRed, startGreen, startBlue, startAlpha == 0.0f?1.0f:startAlpha);
        GL11.glVertex2f(left, top);
        GL11.glVertex2f(left, bottom);
        GL11.glColor4f(endRed, endGreen, endBlue, endAlpha == 0.0f?1.0f:endAlpha);
        GL11.glVertex2f(right, bottom);
        GL11.glEnd();
        GL11.glColor4f(outlineRed, outlineGreen, outlineBlue, outlineAlpha == 0.0f?1.0f:outlineAlpha);
        GL11.glBegin(GL11.GL_LINE_LOOP);
        GL11.glVertex2f(left, top);
        GL11.glVertex2f(right, top);
        GL11.glVertex2f(right, bottom);
        GL11.glVertex2f(left, bottom);
        GL11.glVertex2f(left, top);
        GL11.glEnd();
        GL11.glColor4f(0, 0, 0, 1);
        GL11.glLineWidth(1);
        GL11.glBegin(GL11.GL_LINE_LOOP);
        GL11.glVertex2f(left, top);
        GL11.glVertex2f(right + 0.5f, top);
        GL11.glVertex2f(right + 0.5f, bottom + 0.5f);
        GL11.glVertex2f(left, bottom + 0.5f);
        GL11.glVertex2f(left, top);
        GL11.glEnd();
        GL11.glLineWidth(2);
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }
	
	@Override
	public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks)
    {
		// Element 1 is placed relative to the screen centre each frame; a 480x240 screen puts it
		// at (156, 40).
		GuiButton button = (GuiButton) buttonList.get(1);
		// The button spans the whole parent screen, so every coordinate below is in full-screen
		// units.
		field_146120_f = parent.field_146294_l;
		field_146121_g = parent.field_146295_m;
		button.field_146128_h = field_146120_f / 2 - 84;
		button.field_146129_i = field_146121_g / 2 - 80;
		if (!ClientEventHandler.hidden)
		{        
	        GL11.glPushMatrix();
	        mc.func_110434_K().func_110577_a(RECIPE_BOOK);
	        // On a 480x240 screen the 150x180 panel starts at (27, 37).
	        int offsetX = field_146120_f / 2 - 75 - 138;
	        int offsetY = field_146121_g / 2 - 83;
	        int widthX = 150;
	        int heightY = 180;
	        
	        // The texture is squeezed to 0.85 width, and dividing offsetX by 0.85 keeps its left
	        // edge near offsetX. The inverse scale undoes the squeeze before the recipes are
	        // drawn.
	        GL11.glScaled(0.85, 1, 1);
	        func_73729_b((int) (offsetX / 0.85), offsetY, 1, 1, widthX, heightY);
	        GL11.glScaled(1 / 0.85, 1, 1);
	    	RenderHelper.func_74520_c();
	        // The recipe area is inset 6 px from the left and 24 px from the top, and is 48 px
	        // shorter than the panel.
	        renderSmeltingRecipes(mc, mouseX, mouseY, offsetX + 6, offsetY + 24, widthX - 6, heightY - 48, partialTicks);
	    	GL11.glPopMatrix();
		}
		else
		{
			// Resetting here makes a reopened overlay start at the top.
			scrollPosition = 0;
		}
    }
	
	boolean scroll = false;
	/**
	 * Always zero or negative after clamping, and applied as a vertical translation, so negative
	 * values move the grid up.
	 */
	int scrollPosition = 0;
	/**
	 * Timestamp of the last applied wheel event; the same event delivered twice is applied only
	 * once.
	 */
	long lastScrollTime = 0;
	
	protected static final ResourceLocation RECIPE_BOOK = new ResourceLocation("textures/gui/recipe_book.png");
	/**
	 * Icon rectangles in screen coordinates from the last render, read by click and tooltip
	 * handling.
	 */
	Map<Rectangle, ItemStack> positions = new HashMap<Rectangle, ItemStack>();
	long lastTick = System.currentTimeMillis();
	/**
	 * Wall-clock seconds modulo 2, driving the arrow's pulse.
	 */
	float tickProgess = 0;
	private static final float PI = (float) Math.PI;
	/**
	 * yPos of the last icon drawn, used as the scroll limit.
	 */
	int totalHeight = 0;
	@Nonnull
	ItemStack selectedItem = ItemStack.field_190927_a;
	
	public void renderSmeltingRecipes(Minecraft mc, int mouseX, int mouseY, int posX, int posY, int sizeX, int sizeY, float partialTicks) {
		// Matching is a case-insensitive substring test against the input or output display name.
		final String search = parent.gtf.func_146179_b().trim().toLowerCase();
		selectedItem = ItemStack.field_190927_a;
		if (itemRender == null)
			itemRender = mc.func_175599_af();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1F);
		long tick = System.currentTimeMillis();
		// The partialTicks argument is replaced by real elapsed seconds, so 250 ms gives 0.25.
		// Because tickProgess stays in [0,2), opacity runs 0→1→0 every two seconds. At opacity 1
		// blue is 0 and green is 0.8; at 0 both are 1.
		partialTicks = (tick - lastTick) / 1000f;
		lastTick = tick;
		tickProgess += partialTicks;
		tickProgess %= 2;
		float opacity = (float) Math.sin(tickProgess / 2 * PI);
		float blueChannel = 1 - (float) Math.pow(opacity, 2);
		float greenChannel = 0.8f + blueChannel / 5;
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        Map<Rectangle, ItemStack> newPositions = new HashMap<Rectangle, ItemStack>();
        Map<String, Set<ItemStack>> dupe;
        Set<ItemStack> unlocked;
        // Both reads from the shared map happen while holding its lock.
        synchronized (PacketFurnaceRecipe.unlockedFurnaceRecipes)
        {
	        dupe = MiscUtils.mapCopy(PacketFurnaceRecipe.unlockedFurnaceRecipes);
	    	// Keyed by the local player's id string; the grid is drawn only when this set is
	    	// non-null and non-empty.
	    	unlocked = MiscUtils.setCopy(dupe.get(Minecraft.func_71410_x().field_71439_g.func_110124_au().toString()));
        }
        // With sizeX 144, floor(142/48) gives 2 columns, spaced 40 px apart.
        int numberX = (int) Math.floor((sizeX - 2) / 48d);
        int position = 0;
        // Scissor boxes use window pixels with the origin at the bottom, so GUI units are scaled
        // by the window-to-screen ratio and y is flipped.
        double scaleX = (double) mc.field_71443_c / (double) field_146120_f;
		double scaleY = (double) mc.field_71440_d / (double) field_146121_g;
		int widthX = (int) Math.round(sizeX * scaleX);
    	int heightY = (int) Math.round(sizeY * scaleY);
		GL11.glScissor((int) Math.round(posX * scaleX), (int) Math.round((field_146121_g - posY) * scaleY) - heightY,
				widthX, heightY);
		GL11.glPushMatrix();
		GL11.glTranslated(posX , posY, 0);
		GL11.glEnable(GL11.GL_SCISSOR_TEST);
        if (unlocked != null && !unlocked.isEmpty())
        {
        	// Undone by the matching translate after the loop.
        	GL11.glTranslated(0 , scrollPosition, 0);
        	for (Entry<ItemStack, ItemStack> entry : FurnaceRecipes.func_77602_a().func_77599_b().entrySet())
        	{
        		// Recipes with an empty input or output are skipped.
        		if (entry.getKey().func_190926_b() || entry.getValue().func_190926_b())
        			continue;
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1F);
                ItemStack stack = entry.getKey().func_77946_l();
                if (!search.isEmpty())
                	if (!entry.getKey().func_82833_r().toLowerCase().contains(search) && !entry.getValue().func_82833_r().toLowerCase().contains(search))
                		continue;
                // Damage is taken modulo 32767, so a damage of exactly 32767 becomes 0 before
                // drawing.
                stack.func_77964_b(stack.func_77960_j() % 32767);
                boolean found = false;
                // Only item identity is compared, not damage, so one unlocked stack of an item
                // unlocks every recipe with that item as input.
                for (ItemStack unlockedItem : dupe.get(Minecraft.func_71410_x().field_71439_g.func_110124_au().toString()))
                {
                	if (unlockedItem.func_77973_b() == stack.func_77973_b())
            		{
            			found = true;
            			break;
            		}
                }
                if (found)
                {
                	// Row is floor(position/numberX), and yPos is row*16+2; with 2 columns,
                	// position 5 is row 2 at yPos 34.
                	int yPos = (int) Math.floor((double) position / numberX) * 16 + 2;
                	// At scroll 0, rows up to yPos 130 pass and the next row at 146 fails. The
                	// first failing recipe breaks the loop, so later recipes are neither drawn nor
                	// counted.
                	if (yPos + scrollPosition < 132 && yPos - scrollPosition > 0)
                	{
	                	// The rectangle adds posX, posY and the scroll back in, so it can be
	                	// compared with raw mouse coordinates. The drawing below uses translated
	                	// coordinates instead.
	                	Rectangle rect = new Rectangle(posX + 40 * (position % numberX) + 2, posY + (int) Math.floor((double) position / numberX) * 16 + 2 + scrollPosition, 16, 16);
	                	if (yPos + scrollPosition > 0)
	                		newPositions.put(rect, stack);

	            		// The selection is a screen slot rather than a recipe, which is why
	            		// scrolling clears it.
	            		if (rect.equals(selected))
	        			{
	                		// Arrow pointing from the selected input to its smelting result
	                		GL11.glColor4f(1.0F, greenChannel, blueChannel, opacity);
	                		GL11.glBegin(GL11.GL_LINES);
	                		// Two segments meet 8 px to the right of the icon's edge, forming a
	                		// '>' that points at the result.
	                		GL11.glVertex2f(40 * (position % numberX) + 2 + 15, (int) Math.floor((double) position / numberX) * 16 + 2 + 0 + 4);
	                		GL11.glVertex2f(40 * (position % numberX) + 2 + 15 + 8, (int) Math.floor((double) position / numberX) * 16 + 2 + 0 + 4 + 4);
	                		GL11.glVertex2f(40 * (position % numberX) + 2 + 15, (int) Math.floor((double) position / numberX) * 16 + 2 + 0 + 8 + 4);
	                		GL11.glVertex2f(40 * (position % numberX) + 2 + 15 + 8, (int) Math.floor((double) position / numberX) * 16 + 2 + 0 + 4 + 4);
	                		GL11.glEnd();
	                		// The result sits 24 px right of the input, inside the 40 px column
	                		// stride.
	                		int left = 40 * (position % numberX) + 24;
	            	        int top = yPos;
	            			drawOutlinedGradientRect(left + 1, top + 1, left + 15, top + 15,
	    	            			-1426063361, -1426063361, -285212673);
	                		GL11.glPushClientAttrib(GL11.GL_ALL_CLIENT_ATTRIB_BITS);
	                		itemRender.func_175042_a(entry.getValue(), left, top);
	                		GL11.glPopClientAttrib();
	                		selectedItem = entry.getValue();
	        			}
	                	// The input icon is drawn over a framed background at its column offset.
	                	int left = 40 * (position % numberX) + 0;
	        	        int top = yPos;
	        			drawOutlinedGradientRect(left + 1, top + 1, left + 15, top + 15,
	        	            			-1426063361, -1426063361, -285212673);
	        			GL11.glPushClientAttrib(GL11.GL_ALL_CLIENT_ATTRIB_BITS);
		            	itemRender.func_175042_a(stack, left, top);
		                GL11.glPopClientAttrib();
	                	totalHeight = yPos;
		                position++;
                	}
                	else
                		break;
                }
        	}
        	GL11.glTranslated(0 , -scrollPosition, 0);
        }
        // Entries not drawn this frame drop out, so they can no longer be clicked or hovered.
        positions = newPositions;
        GL11.glPopMatrix();
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1F);

        GL11.glPushMatrix();
        // Breaking after the first hovered input gives at most one input tooltip. The result
        // tooltip is checked for any entry whose row contains the mouse.
        for (Entry<Rectangle, ItemStack> entry : positions.entrySet())
        {
        	// Bounds are strict, so a rectangle's edge pixels do not count as inside.
        	if (mouseY > entry.getKey().getY() && mouseY < entry.getKey().getY() + entry.getKey().getHeight())
        	{
        		if (mouseX > entry.getKey().getX() && mouseX < entry.getKey().getX() + entry.getKey().getWidth())
        		{
        			String text = entry.getValue().func_82833_r();
	                
	                // The box is centred on the mouse, half the text width to each side, and sits
	                // 8 px below the cursor. Text 60 px wide spans mouseX-33 to mouseX+32.
	                float boxwidth = (Minecraft.func_71410_x().field_71466_p.func_78256_a(text) / 2F);
                	float left = mouseX - boxwidth - 3;
                    float right = mouseX + boxwidth + 2;
                    float top = mouseY + 8;
                    float bottom = mouseY + 8 + Minecraft.func_71410_x().field_71466_p.field_78288_b + 2;
                    drawOutlinedGradientRect((int) left, (int) top, (int) right, (int) bottom, -1442840576, -1442840576, -1426063361);
                    
                    itemRender.func_180453_a(Minecraft.func_71410_x().field_71466_p, entry.getValue(), Math.round(mouseX + boxwidth - 18), mouseY + 1, text);
                    break;
        		}
        		else
        		{
        			// Tooltip for the smelting result shown next to the selected input
        			if (entry.getKey().equals(selected) && mouseX > entry.getKey().getX() + entry.getKey().getWidth() + 8 &&
    						mouseX < entry.getKey().getX() + entry.getKey().getWidth() + entry.getKey().getWidth() + 8)
    				{
            			// The hover region starts 8 px past the selected input's right edge and is
            			// one icon wide, on the same row.
            			String text = selectedItem.func_82833_r();

        			    float boxwidth = (Minecraft.func_71410_x().field_71466_p.func_78256_a(text) / 2F);
                    	float left = mouseX - boxwidth - 3;
                        float right = mouseX + boxwidth + 2;
                        float top = mouseY + 8;
                        float bottom = mouseY + 8 + Minecraft.func_71410_x().field_71466_p.field_78288_b + 2;
                        drawOutlinedGradientRect((int) left, (int) top, (int) right, (int) bottom, -1442840576, -1442840576, -1426063361);
                		
                		itemRender.func_180453_a(Minecraft.func_71410_x().field_71466_p, selectedItem, Math.round(mouseX + boxwidth - 18), mouseY + 1, text);					
    				}
        		}
        	}
        }
        GL11.glPopMatrix();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1F);
	}
	
	/**
	 * The scroll zone is 120x132 relative to the screen centre; a 480x240 screen gives x 33..153
	 * and y 61..193. The wheel delta is divided by 15 and rounded up, so 120 gives +8, -120 gives
	 * -8, and -1 gives 0.
	 */
	public void handleMouseInput(int mouseX, int mouseY, long scrollms, int wheel) throws IOException
    {
		int posX = field_146120_f / 2 - 207;
		int posY = field_146121_g / 2 - 59;
		int widthX = 120;
		int heightY = 132;
		if (mouseX > posX && mouseX < posX + widthX && mouseY > posY && mouseY < posY + heightY)
		{
			if (wheel != 0 && lastScrollTime != scrollms)
			{
				lastScrollTime = scrollms;
				scrollPosition += (int) Math.ceil((double) wheel / 15);
				// Clamped to [-totalHeight, 0] using the last draw. The selection is cleared
				// because every rectangle moves.
				scrollPosition = Math.min(0, Math.max(-totalHeight, scrollPosition));
				selected = null;
			}
		}
    }
	
	/**
	 * Rectangle of the chosen input in screen coordinates, or null.
	 */
	Rectangle selected = null;
	/**
	 * Set by a press on an icon and consumed by the next sound call, so only icon presses click.
	 */
	boolean makeSound = false;
	
	@Override
	public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
		// Grid slots never overlap under strict bounds, so at most one entry matches. The super
		// result is returned whether or not an icon was hit.
		for (Entry<Rectangle, ItemStack> entry : positions.entrySet())
	    {
			if (mouseX > entry.getKey().getX() && mouseX < entry.getKey().getX() + entry.getKey().getWidth())
				if (mouseY > entry.getKey().getY() && mouseY < entry.getKey().getY() + entry.getKey().getHeight())
	    		{
					makeSound = true;
	    			// Clicking the selected entry again deselects it
	    			if (selected != null && selected.equals(entry.getKey()))
	    				selected = null;
	    			else
	    				selected = entry.getKey();
	    		}
	    }
		return super.func_146116_c(mc, mouseX, mouseY);
	}

	@Override
	public void func_146113_a(SoundHandler soundHandlerIn) {
		// Plays the press sound once per icon press, then clears the flag.
		if (makeSound)
		{
			makeSound = false;
			super.func_146113_a(soundHandlerIn);
		}
	}
	
}
