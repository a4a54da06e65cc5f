/*
 * Client screen for the slot machine. It wraps a ContainerSlotMachine built from the player's
 * inventory, the machine inventory and the current client player, and draws the hopper texture
 * centred with the two inventory titles. On every update it passes null to func_147108_a once slot
 * 0 of the machine inventory is not empty.
 */
package net.calvetia.recipescramble;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.ResourceLocation;

public class GuiSlotMachineContainer extends GuiContainer
{
	private static final ResourceLocation HOPPER_GUI_TEXTURE = new ResourceLocation("recipescramble:textures/hopper.png");
	
	private final IInventory playerInventory;
	private final IInventory hopperInventory;
	
	public GuiSlotMachineContainer(InventoryPlayer playerInv, IInventory hopperInv)
	{
		super(new ContainerSlotMachine(playerInv, hopperInv, Minecraft.func_71410_x().field_71439_g));
		this.playerInventory = playerInv;
		this.hopperInventory = hopperInv;
		this.field_146291_p = false;
		// The value 133 is used both to centre the background and to place the lower title at 133
		// - 96 + 2 = 39 pixels down.
		this.field_147000_g = 133;
	}
	
	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		this.func_146276_q_();
		super.func_73863_a(mouseX, mouseY, partialTicks);
		this.func_191948_b(mouseX, mouseY);
	}
	
	protected void func_146979_b(int mouseX, int mouseY)
	{
		this.field_146289_q.func_78276_b(this.hopperInventory.func_145748_c_().func_150260_c(), 8, 6, 4210752);
		this.field_146289_q.func_78276_b(this.playerInventory.func_145748_c_().func_150260_c(), 8, this.field_147000_g - 96 + 2, 4210752);
	}
	
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
	{
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_146297_k.func_110434_K().func_110577_a(HOPPER_GUI_TEXTURE);
		// Centring example: a field_146294_l of 320 and a field_146999_f of 176 give left = (320 -
		// 176) / 2 = 72.
		int left = (this.field_146294_l - this.field_146999_f) / 2;
		int top = (this.field_146295_m - this.field_147000_g) / 2;
		this.func_73729_b(left, top, 0, 0, this.field_146999_f, this.field_147000_g);
	}
	
	@Override
	public void func_73876_c()
	{
		super.func_73876_c();
		if (!hopperInventory.func_70301_a(0).func_190926_b())
		{
			Minecraft.func_71410_x().func_147108_a(null);
		}
	}
}
