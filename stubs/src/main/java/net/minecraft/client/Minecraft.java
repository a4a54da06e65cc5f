// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.util.ISearchTree;
import net.minecraft.client.util.SearchTreeManager;
import net.minecraft.entity.Entity;

public class Minecraft {
	public EntityPlayerSP field_71439_g;
	public int field_71440_d;
	public int field_71443_c;
	public TextureManager field_71446_o;
	public EntityRenderer field_71460_t;
	public FontRenderer field_71466_p;
	public static Minecraft func_71410_x() {
		return null;
	}
	public TextureManager func_110434_K() {
		return null;
	}
	public void func_147108_a(GuiScreen p0) { }
	public RenderManager func_175598_ae() {
		return null;
	}
	public RenderItem func_175599_af() {
		return null;
	}
	public Entity func_175606_aa() {
		return null;
	}
	public <T> ISearchTree<T> func_193987_a(SearchTreeManager.Key<T> p0) {
		return null;
	}
}
