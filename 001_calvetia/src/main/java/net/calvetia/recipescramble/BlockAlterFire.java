/*
 * A fire block that owns a TileEntityAlterFire and passes item entities touching it to that tile
 * entity's consumeItem. The collision-box method makes the link: it runs the inherited BlockFire
 * logic first. Then, when worldIn.field_72995_K is false and the entity is an EntityItem, it
 * fetches the tile entity at pos and hands it the item. Several other methods are replaced with
 * empty bodies or fixed return values.
 */
package net.calvetia.recipescramble;

import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockFire;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockAlterFire extends BlockFire implements ITileEntityProvider {
  public BlockAlterFire() {
    super();
    // The registry name is recipescramble:alterfire, and the two fields are assigned after super()
    // so they overwrite whatever the BlockFire constructor left in them.
    this.setRegistryName(new ResourceLocation("recipescramble", "alterfire"));
    field_149784_t = 15;
    field_149758_A = true;
  }

  /**
   * @param worldIn The world to create the TE in
   * @param meta The metadata of the block
   * @return A new instance of the Tile Entity that this block uses.
   */
  public TileEntity func_149915_a(World worldIn, int meta) {
    return new TileEntityAlterFire();
  }

  /**
   * Empty body, so nothing runs here in place of the parent class's version.
   */
  public void func_180650_b(World worldIn, BlockPos pos, IBlockState state, Random rand) {
  }

  protected boolean func_176537_d(World worldIn, BlockPos pos) {
    return false;
  }

  public boolean func_176535_e(IBlockAccess worldIn, BlockPos pos) {
    return true;
  }

  @Override
  public boolean func_176196_c(World worldIn, BlockPos pos) {
    return true;
  }

  @Override
  public boolean hasTileEntity(IBlockState state) {
    return true;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void func_185477_a(IBlockState state, World worldIn, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes, Entity entityIn, boolean isActualState) {
    super.func_185477_a(state, worldIn, pos, entityBox, collidingBoxes, entityIn, isActualState);

    // Only item entities are handled, and only when field_72995_K is false and their
    // func_174813_aQ box passes func_72326_a against field_185505_j shifted to pos. The cast below
    // assumes the tile entity stored at pos is a TileEntityAlterFire.
    if(!worldIn.field_72995_K && entityIn instanceof EntityItem && entityIn.func_174813_aQ().func_72326_a(field_185505_j.func_186670_a(pos))) {
      TileEntityAlterFire teaf = (TileEntityAlterFire)worldIn.func_175625_s(pos);
      teaf.consumeItem((EntityItem)entityIn);
    }
  }

  public void func_176213_c(World worldIn, BlockPos pos, IBlockState state) {
  }

  @Override
  public boolean func_149716_u() {
    return true;
  }
}
