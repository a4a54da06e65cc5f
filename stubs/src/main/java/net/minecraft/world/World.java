// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

import com.google.common.base.Predicate;
import java.util.List;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.BiomeProvider;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.storage.ISaveHandler;

public class World implements IBlockAccess {
	public boolean field_72995_K;
	public WorldProvider field_73011_w;
	public boolean func_175656_a(BlockPos p0, IBlockState p1) {
		return false;
	}
	public BlockPos func_175672_r(BlockPos p0) {
		return null;
	}
	public List<Entity> func_175674_a(Entity p0, AxisAlignedBB p1, Predicate<? super Entity> p2) {
		return null;
	}
	public void func_175688_a(EnumParticleTypes p0, double p1, double p2, double p3, double p4, double p5, double p6, int... p7) { }
	public boolean func_175698_g(BlockPos p0) {
		return false;
	}
	public Chunk func_175726_f(BlockPos p0) {
		return null;
	}
	public void func_180498_a(EntityPlayer p0, int p1, BlockPos p2, int p3) { }
	public void func_184138_a(BlockPos p0, IBlockState p1, IBlockState p2, int p3) { }
	public void func_184148_a(EntityPlayer p0, double p1, double p2, double p3, SoundEvent p4, SoundCategory p5, float p6, float p7) { }
	public boolean func_72838_d(Entity p0) {
		return false;
	}
	public ISaveHandler func_72860_G() {
		return null;
	}
	public IChunkProvider func_72863_F() {
		return null;
	}
	public <T> List<T> func_72872_a(Class<? extends T> p0, AxisAlignedBB p1) {
		return null;
	}
	public boolean func_72896_J() {
		return false;
	}
	public boolean func_72942_c(Entity p0) {
		return false;
	}
	public BiomeProvider func_72959_q() {
		return null;
	}
	public Entity func_73045_a(int p0) {
		return null;
	}
	public GameRules func_82736_K() {
		return null;
	}
}
