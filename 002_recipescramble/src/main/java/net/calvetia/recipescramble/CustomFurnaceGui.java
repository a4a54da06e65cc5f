/*
 * Extends the furnace screen with a text field, and passes scrolling on to a FurnaceRecipesGui
 * button. A background MouseListener thread polls the LWJGL wheel every 2 ms and adds the movement
 * into wheelChange. Drags inside a fixed rectangle add to the same total, and both writers hold
 * the lock on the screen instance. The GUI thread drains the total through getWheel in the
 * mouse-input and tick handlers and hands it to frg, which the draw method finds among the
 * buttons. The thread runs from construction until stop is set on close.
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

public class CustomFurnaceGui extends GuiFurnace {

    /**
     * Its position starts at 0,0 and is set on each layout call. It is shown only while
     * ClientEventHandler.hidden is false.
     */
    public GuiTextField gtf;
    /**
     * Looked up among the buttons on the first draw after each layout. While it is null, scroll
     * totals are not delivered.
     */
    FurnaceRecipesGui frg;
    MouseListener ml;

    public CustomFurnaceGui(InventoryPlayer playerInv, IInventory furnaceInv) {
        super(playerInv, furnaceInv);
        gtf = new GuiTextField(14, Minecraft.func_71410_x().field_71466_p, 0, 0, 90, 14);
        ml = new MouseListener();
        // The thread starts with the screen, not on layout, and its loop ends once func_146281_b
        // sets stop.
        ml.start();
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Example: with field_146294_l of 480, x is 240 - 188 = 52.
        gtf.field_146209_f = this.field_146294_l / 2 - 188;
        gtf.field_146210_g = this.field_146295_m / 2 - 73;
        // Cleared because super.func_73866_w_ may have rebuilt the button list, so the next draw
        // searches it again.
        frg = null;
    }

    @Override
    public void func_146281_b() {
        stop = true;
        super.func_146281_b();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        if (frg == null) {
            for (GuiButton gb : this.field_146292_n) {
                if (gb instanceof FurnaceRecipesGui) {
                    frg = (FurnaceRecipesGui) gb;
                    break;
                }
            }
        }
        // func_146185_a is passed the result of func_146206_l, so the two switch together.
        gtf.func_146185_a(gtf.func_146206_l());
        gtf.func_146189_e(!ClientEventHandler.hidden);
        // The y is two pixels higher when func_146206_l is true. With field_146295_m of 240, y is
        // 120 - 71 = 49, or 47 in that case.
        if (!gtf.func_146206_l()) {
            gtf.field_146210_g = this.field_146295_m / 2 - 59 - 12;
        } else {
            gtf.field_146210_g = this.field_146295_m / 2 - 59 - 14;
        }
        // The parent draws first so the text field, drawn after it, sits on top. The GL calls
        // around it set state before drawing and reset it after.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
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
        // Converts raw LWJGL event coordinates, whose y origin is at the bottom, to screen units.
        // Example: event x 960 with field_71443_c 1920 and field_146294_l 480 gives 240.
        lastMouseX = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        lastMouseY = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        if (frg != null) {
            // getWheel clears the total, so each scroll is delivered once, here or in
            // func_73876_c, whichever runs first.
            int wheel = ml.getWheel();
            if (wheel != 0) {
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
        // While func_146206_l is true, keys go only to the text field and never reach the parent
        // handler.
        if (gtf.func_146206_l()) {
            gtf.func_146201_a(typedChar, keyCode);
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // The drag handler measures its movement from this pressed position.
        dragY = mouseY;
        gtf.func_146192_a(mouseX, mouseY, mouseButton);
        // Focuses the field on a click 1 to 15 pixels left of field_146209_f and 1 to 13 below
        // field_146210_g. Example: with the field at 52,47, a click at 40,55 gives 12 and -8, so
        // it focuses.
        if (!gtf.func_146206_l() && gtf.field_146209_f - mouseX < 16 && gtf.field_146209_f - mouseX > 0 && gtf.field_146210_g - mouseY < 0 && gtf.field_146210_g - mouseY > -14) {
            gtf.func_146195_b(true);
        }
    }
    /**
     * Set in func_146274_d and reused by func_73876_c, which has no mouse event of its own.
     */
    int lastMouseX;
    int lastMouseY;

    // Dragging inside the recipe list area scrolls it like the mouse wheel
    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        super.func_146273_a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
        int dragYChange = 0;
        // The rectangle is 120 by 132. Example: for 480 by 240 it spans x 33 to 153 and y 61 to
        // 193, exclusive.
        int posX = this.field_146294_l / 2 - 207;
        int posY = this.field_146295_m / 2 - 59;
        int widthX = 120;
        int heightY = 132;
        if (mouseX > posX && mouseX < posX + widthX && mouseY > posY && mouseY < posY + heightY) {
            dragYChange = mouseY - dragY;
            // Moves of 2 pixels or less leave dragY alone, so small moves build up until they pass
            // the threshold.
            if (Math.abs(dragYChange) > 2) {
                // Takes the same lock as the polling thread and getWheel, so the two writers never
                // interleave on wheelChange.
                synchronized (this) {
                    // Each pixel counts as 15 wheel units. Example: a 4-pixel downward drag adds
                    // 60.
                    wheelChange += dragYChange * 15;
                    // Drags bump wheelMS by 1, while the polling thread sets it to an event time.
                    wheelMS += 1;
                    dragY = mouseY;
                }
            }
        }
    }
    int dragY;

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        gtf.func_146178_a();
        // Delivers drag scrolling on ticks even when no mouse event arrives.
        if (frg != null) {
            int wheel = ml.getWheel();
            if (wheel != 0) {
                try {
                    frg.handleMouseInput(lastMouseX, lastMouseY, wheelMS, wheel);
                } catch (IOException ex) {
                    Logger.getLogger(CustomFurnaceGui.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    /**
     * Boxed and reassigned by +=, and accessed only under the lock on the screen instance.
     */
    Integer wheelChange = 0;
    long wheelMS = 0;
    /**
     * Volatile so the polling thread sees the close from the GUI thread.
     */
    volatile boolean stop = false;

    // Polls the mouse wheel in the background until the GUI is closed, accumulating the scroll amount
    public class MouseListener extends Thread {

        public MouseListener() {

            super(new Runnable() {
                @Override
                public void run() {
                    // Discards wheel movement from before the thread started. stop is left alone, so
                    // a close that comes first still ends the loop.
                    wheelChange = 0;
                    // Mouse.getDWheel returns the movement since its last call, so a sample is
                    // never counted twice.
                    while (!stop) {
                        int change = Mouse.getDWheel();
                        if (change != 0) {
                            synchronized (CustomFurnaceGui.this) {
                                wheelChange += change;
                                wheelMS = Mouse.getEventNanoseconds();
                            }
                        }
                        try {
                            Thread.sleep(2);
                        } catch (InterruptedException ex) {
                            // An interrupt is logged and polling goes on; only stop ends the loop.
                            Logger.getLogger(CustomFurnaceGui.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            });
        }

        /**
         * Reads and zeroes the total under one lock, so a change added between the read and the
         * reset is not lost.
         */
        public int getWheel() {
            int wheel = 0;
            synchronized (CustomFurnaceGui.this) {
                wheel = wheelChange;
                wheelChange = 0;
            }
            return wheel;
        }
    }
}
