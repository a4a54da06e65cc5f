// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.command;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender {
	default World func_130014_f_() {
		return null;
	}
	default void func_145747_a(ITextComponent p0) { }
	default BlockPos func_180425_c() {
		return null;
	}
	default MinecraftServer func_184102_h() {
		return null;
	}
	default String func_70005_c_() {
		return null;
	}
}
