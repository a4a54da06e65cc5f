/*
 * Keeps a running sacrifice count for an altar block, updated only when not on the client side:
 * each consumeItem call adds an amount taken from a dropped item entity to sacrificed and reports
 * progress out of 100 to nearby players. When the count reaches 100, a stack chosen at random from
 * EventHandler.craftableItemStacks is spawned where the item was, and any surplus is spawned back.
 * The count is saved under the NBT key sacrificed, and the same NBT goes into update packets for
 * clients.
 */
package net.calvetia.recipescramble;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class TileEntityAlterFire extends TileEntity {
    /**
     * Running total carried between calls and saved in NBT; once it reaches 100 it is reduced
     * modulo 100.
     */
    int sacrificed;

    /**
     * Box reaching 16 blocks each way, moved to the block position in consumeItem to pick the
     * players who get progress messages.
     */
    static final AxisAlignedBB ALTERFIRE_AABB = new AxisAlignedBB(-16d, -16d, -16d, 16d, 16d, 16d);

    public void consumeItem(EntityItem itemEntity) {
        if (!field_145850_b.field_72995_K) {
            sacrificed += itemEntity.func_92059_d().func_190916_E();
            itemEntity.func_70106_y();
            field_145850_b.func_180498_a(null, 1009, field_174879_c, 0);
            field_145850_b.func_72872_a(EntityPlayer.class, ALTERFIRE_AABB.func_186670_a(field_174879_c)).forEach(player -> {
                if (sacrificed < 100) {
                    player.func_145747_a(new TextComponentString("The sacrifice is " + sacrificed + "/100 complete..."));
                } else {
                    player.func_145747_a(new TextComponentString("The sacrifice is complete..."));
                }
            });

            if (sacrificed >= 100) {
                field_145850_b.func_175698_g(field_174879_c);

                EventHandler.populateCraftableItems();
                // Index is size times a value in [0,1), truncated, so it lies in 0..size-1; for
                // example size 5 and 0.73 give index 3.
                ItemStack stack = EventHandler.craftableItemStacks.get((int) ((float) EventHandler.craftableItemStacks.size() * Math.random()));
                EntityItem newEI = new EntityItem(field_145850_b, itemEntity.field_70165_t, itemEntity.field_70163_u, itemEntity.field_70161_v, stack);
                field_145850_b.func_72838_d(newEI);

                // For example a count going from 90 to 130 leaves 30, which the block below hands
                // back as items.
                sacrificed %= 100;

                // give back the surplus items beyond the completed sacrifice
                if (sacrificed > 0) {
                    stack = itemEntity.func_92059_d();
                    stack.func_190920_e(sacrificed);
                    newEI = new EntityItem(field_145850_b, itemEntity.field_70165_t, itemEntity.field_70163_u, itemEntity.field_70161_v, stack.func_77946_l());
                    field_145850_b.func_72838_d(newEI);
                }
            } else {
                // Reached only while the count is still under 100.
                func_70296_d();
            }
        }
    }

    @Override
    public Block func_145838_q() {
        return super.func_145838_q();
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        NBTTagCompound ret = super.func_189515_b(compound);
        ret.func_74768_a("sacrificed", sacrificed);
        return ret;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Without the key, sacrificed keeps its current value, which is zero on a new tile entity.
        if (compound.func_74764_b("sacrificed"))
            sacrificed = compound.func_74762_e("sacrificed");
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(func_174877_v(), 3, func_189517_E_());
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        // The update tag is the full saved NBT, so the count reaches clients both here and in the
        // packet above.
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet) {
        super.onDataPacket(net, packet);
        // Applies the packet's NBT through handleUpdateTag so the client's sacrificed matches the
        // server's.
        handleUpdateTag(packet.func_148857_g());
    }

    @Override
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        return false; // keep this tile entity across any block state change
    }
}
