// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui.inventory;

import java.io.IOException;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiButtonImage;
import net.minecraft.client.gui.recipebook.GuiRecipeBook;
import net.minecraft.client.gui.recipebook.IRecipeShownListener;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ContainerWorkbench;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The crafting table screen with its recipe book and the button (id 10) that shows or hides the book. */
public class GuiCrafting extends GuiContainer implements IRecipeShownListener {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/gui/container/crafting_table.png");
	private GuiRecipeBook field_192050_x = new GuiRecipeBook();
	private final InventoryCrafting craftMatrix;

	public GuiCrafting(InventoryPlayer playerInv, World world, BlockPos pos) {
		this(new ContainerWorkbench(playerInv, world, pos));
	}
	private GuiCrafting(ContainerWorkbench container) {
		super(container);
		craftMatrix = container.craftMatrix;
	}
	public GuiRecipeBook func_194310_f() {
		return field_192050_x;
	}
	public void func_73866_w_() {
		super.func_73866_w_();
		field_192050_x.init(field_146294_l, field_146295_m, field_146297_k, craftMatrix);
		// guiLeft stays centred and the button fixed here; Minecraft shifts both while the book is
		// open.
		func_189646_b(new GuiButtonImage(10, guiLeft + 5, field_146295_m / 2 - 49, 20, 18, 0, 168, 19, TEXTURE));
	}
	protected void func_146284_a(GuiButton p0) throws IOException {
		if (p0.field_146127_k == 10) {
			field_192050_x.toggleVisibility();
		}
	}
	/** Clicks go to the recipe book first. */
	protected void func_73864_a(int p0, int p1, int p2) throws IOException {
		if (!field_192050_x.func_191862_a(p0, p1, p2)) {
			super.func_73864_a(p0, p1, p2);
		}
	}
	/** Keys go to the recipe book's search bar first. */
	protected void func_73869_a(char p0, int p1) throws IOException {
		if (!field_192050_x.keyPressed(p0, p1)) {
			super.func_73869_a(p0, p1);
		}
	}
	public void func_73863_a(int p0, int p1, float p2) {
		field_192050_x.func_191861_a(p0, p1, p2);
		super.func_73863_a(p0, p1, p2);
	}
}
