/*
 * Furnace screen extended with a text field and scroll forwarding to the first FurnaceRecipesGui
 * among its buttons. A background thread started in the constructor adds wheel movement into
 * wheelChange, locked on this screen. Mouse drags inside a panel area add to the same total. Mouse
 * input and updateScreen each drain the total with getWheel and pass it on. Closing the screen
 * sets stop, which ends the thread.
 */
package net.calvetia.recipescramble;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiFurnace;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;

import org.lwjgl.input.Mouse;

public class CustomFurnaceGui extends GuiFurnace
{
	public GuiTextField gtf;
	FurnaceRecipesGui frg;
	MouseListener ml;
	int lastMouseX;
	int lastMouseY;
	int dragY;
	
	public CustomFurnaceGui(InventoryPlayer playerInv, IInventory furnaceInv) {
		super(playerInv, furnaceInv);
		
		// The field is 90x14 with id 14. Its position is set in initGui, once the screen size is
		// known.
		gtf = new GuiTextField( 14, Minecraft.func_71410_x().field_71466_p, 0, 0, 90, 14);
		
		ml = new MouseListener();
		
		// The thread runs until func_146281_b sets stop on close.
		ml.start();
	}


	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		
		gtf.field_146209_f = this.field_146294_l / 2 - 188;
		gtf.field_146210_g = this.field_146295_m / 2 - 73;
		
		// Cleared so the draw method finds the recipes button again in the rebuilt button list.
		frg = null; 
	}

	@Override
	public void func_146281_b()
	{
		stop = true;
		
		super.func_146281_b();
	}


	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) 
	{
		// Searches only while frg is null, taking the first matching button.
		if(frg == null) for(GuiButton gb : this.field_146292_n) if( gb instanceof FurnaceRecipesGui ) { frg = (FurnaceRecipesGui)gb; break; }


		// The field background is drawn only while the field has focus.
		gtf.func_146185_a(gtf.func_146206_l());
		
		gtf.func_146189_e(!ClientEventHandler.hidden);
		
		// The field sits two pixels lower when unfocused.
		if(!gtf.func_146206_l()) gtf.field_146210_g = this.field_146295_m / 2 - 71;
		else gtf.field_146210_g = this.field_146295_m / 2 - 73;
		
		super.func_73863_a(mouseX, mouseY, partialTicks);
		
		// Sets the lightmap to full brightness so the field is drawn at full brightness; the calls
		// after drawing it restore lighting, depth and colour.
		OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b,  240.0F, 240.0F);
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		RenderHelper.func_74520_c();
		
		gtf.func_146194_f();
		
		GlStateManager.func_179145_e();
		GlStateManager.func_179126_j();
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		RenderHelper.func_74519_b();
		
	}

	@Override
	public void func_146274_d() throws IOException {
		
		// Turns raw LWJGL coordinates into scaled GUI coordinates, flipping Y because LWJGL counts
		// from the bottom. Example: display width 1920 with scaled width 480 maps raw x 960 to
		// 240.
		lastMouseX = (Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c);
        lastMouseY = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;
        
		if(frg != null)
		{
			// getWheel clears the total, so each movement is delivered once, here or in
			// func_73876_c.
			int wheel = ml.getWheel();
			
			if(wheel != 0)
			{
				try {
					frg.handleMouseInput(lastMouseX, lastMouseY, wheelMS, wheel);
				} catch (IOException ex) {
					Logger.getLogger(CustomFurnaceGui.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		}
		
		super.func_146274_d();
	}
	
	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException {
		// While focused, the field gets every key, including those the furnace screen would
		// otherwise use to close.
		if( gtf.func_146206_l() ) gtf.func_146201_a(typedChar, keyCode);
		else super.func_73869_a(typedChar, keyCode);
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		
		super.func_73864_a(mouseX, mouseY, mouseButton);
		
		// The press position is the baseline for the drag scroll in func_146273_a.
		dragY = mouseY;
		
		gtf.func_146192_a(mouseX, mouseY, mouseButton);
		
		// Focuses the field when an unfocused click lands in the 16-pixel strip left of its x,
		// between y and y + 14.
		if( !gtf.func_146206_l() && gtf.field_146209_f - mouseX < 16 && gtf.field_146209_f - mouseX > 0 && gtf.field_146210_g - mouseY < 0 && gtf.field_146210_g - mouseY > -14  )
		{
			gtf.func_146195_b(true);
		}
	}
	
	
	@Override
    protected void func_146273_a(int mouseX, int mouseY, int mouseButton, long tick)
    {
        super.func_146273_a(mouseX, mouseY, mouseButton, tick);
        
		// Drag scrolling is active only inside this 120x132 panel.
		int posX = this.field_146294_l / 2 - 207;
		int posY = this.field_146295_m / 2 - 59;
		
		int widthX = 120;
		int heightY = 132;
		
		if(mouseX > posX  && mouseX < widthX + posX && mouseY > posY && mouseY < heightY + posY )
		{
			int change = mouseY - dragY;
			
			// Moves of 2 pixels or less are ignored; larger ones are scaled by 15, so a 4-pixel
			// drag adds 60.
			if(Math.abs(change) > 2)
			{
				// Same monitor as the polling thread and getWheel, so updates to wheelChange never
				// interleave.
				synchronized( this ) 
				{
		    		wheelChange += (change * 15);
		    		
		    		// A drag step adds one to wheelMS, while the thread sets it to the event's
		    		// nanoseconds.
		    		wheelMS += 1;
		    		
		    		dragY = mouseY;
		    	}
			}
		}
    }
	
	@Override
	public void func_73876_c()
	{
		super.func_73876_c();
		
		gtf.func_146178_a();
		
		// Draining here as well lets wheel movement reach frg even when no mouse event arrives.
		if(frg != null)
		{
			int wheel = ml.getWheel();
			
			if(wheel != 0)
			{
				try {
					frg.handleMouseInput(lastMouseX, lastMouseY, wheelMS, wheel);
				} catch (IOException ex) {
					Logger.getLogger(CustomFurnaceGui.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		}
	}
	
	/**
	 * Written by both the polling thread and the GUI thread, under the CustomFurnaceGui monitor.
	 */
	Integer wheelChange = 0;
	long wheelMS = 0;
	/**
	 * Volatile so the polling thread sees the close.
	 */
	volatile boolean stop = false;
	
	// Polls the scroll wheel on its own thread until the GUI is closed
    public class MouseListener extends Thread
	{
		public MouseListener() 
		{
			super(new Runnable() 
			{
                @Override
                public void run() 
                {
                	// Resets the wheel total when the thread starts (stop is left, so a close that comes
                	// first still ends it), and it polls about once per millisecond until stop is set.
                	wheelChange = 0;
                	
                	while( !stop )
                	{
                		// getDWheel gives the movement since its previous call, so each delta is
                		// counted once.
                		int change = Mouse.getDWheel();
		                
		        		if(change != 0) 
		        		{
		        			synchronized( CustomFurnaceGui.this ) 
		        			{
		        				wheelChange = wheelChange + change;
		        				
		        				wheelMS = Mouse.getEventNanoseconds();
		        				
		        		    }
		        		}

        				try {
        					// The 1 ms sleep keeps the loop from spinning at full speed.
        					MouseListener.sleep(1);
        				} catch (InterruptedException ex) {
        					Logger.getLogger(CustomFurnaceGui.class.getName()).log(Level.SEVERE, null, ex);
        				}
                	}
                }
            });
		}

		/**
		 * Reads and clears under the lock, so no movement added between the read and the reset is
		 * lost.
		 */
		public int getWheel()
		{
			int wheel = 0;
			
			synchronized( CustomFurnaceGui.this ) 
			{
				wheel = wheelChange;
				
				wheelChange = 0;
			}
			
			return wheel;
		}
	}
}
