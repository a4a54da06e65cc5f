// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.command;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

/** Who runs a command and gets its messages; Entity and MinecraftServer are the ones here. */
public interface ICommandSender {
	default World func_130014_f_() {
		return func_184102_h().func_71218_a(0);
	}
	/** Sends a chat message to the sender; a sender that cannot read chat drops it. */
	default void func_145747_a(ITextComponent p0) { }
	default BlockPos func_180425_c() {
		return new BlockPos(0, 0, 0);
	}
	default MinecraftServer func_184102_h() {
		return FMLCommonHandler.instance().getMinecraftServerInstance();
	}
	default String func_70005_c_() {
		return "@";
	}
}
