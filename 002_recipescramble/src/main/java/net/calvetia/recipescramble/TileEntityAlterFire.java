/*
 * An altar tile entity that counts items dropped into it as a sacrifice, keeping the running total
 * in NBT. Each consumeItem call adds the stack's count, removes the item entity and reports
 * progress to players within 16 blocks. When the total reaches 100, the altar block is cleared,
 * one random stack from EventHandler's craftable list is dropped and any overflow is handed back.
 * The update tag and packet carry the same NBT, so clients see the count.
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
    
    int sacrificed;

    /**
     * A box of 32 blocks on each side centred on the origin; it is offset to the altar's position
     * before each search for nearby players.
     */
    static final AxisAlignedBB ALTERFIRE_AABB = new AxisAlignedBB(-16, -16, -16, 16, 16, 16);
    
    /**
     * Only runs on the server. Any exception, including one from an empty craftable list, is
     * swallowed by the empty catch and leaves the count as already updated.
     */
    public void consumeItem(EntityItem ei) {
        if (!field_145850_b.field_72995_K) {
            try {
                sacrificed += ei.func_92059_d().func_190916_E();
                ei.func_70106_y();
                field_145850_b.func_180498_a(null, 1009, field_174879_c, 0);
                field_145850_b.func_72872_a(EntityPlayer.class, ALTERFIRE_AABB.func_186670_a(field_174879_c)).forEach(player->{
                    if (sacrificed < 100) {
                        player.func_145747_a(new TextComponentString("The sacrifice is " + sacrificed + "/100 complete..."));
                    } else {
                        player.func_145747_a(new TextComponentString("The sacrifice is complete..."));
                    }
                });
                
                if (sacrificed >= 100) {
                    field_145850_b.func_175698_g(field_174879_c);
                    
                    EventHandler.populateCraftableItems();
                    
                    // The index is size × random() cut down to an int, always in 0..size-1; with
                    // 40 items and random() = 0.99 it is 39.
                    ItemStack is = EventHandler.craftableItemStacks.get((int) ((float) EventHandler.craftableItemStacks.size() * Math.random())).func_77946_l();
                    EntityItem newEI = new EntityItem(field_145850_b, ei.field_70165_t, ei.field_70163_u, ei.field_70161_v, is);
                    field_145850_b.func_72838_d(newEI);
                    
                    // Worked case: at 95, a stack of 10 gives 105, which triggers the reward,
                    // leaves 5 after the modulo, and drops a stack of 5 built from the thrown
                    // item.
                    sacrificed %= 100;
                    
                    // Return the surplus items beyond the completed sacrifice
                    if (sacrificed > 0) {
                        is = ei.func_92059_d();
                        is.func_190920_e(sacrificed);
                        newEI = new EntityItem(field_145850_b, ei.field_70165_t, ei.field_70163_u, ei.field_70161_v, is.func_77946_l());
                        field_145850_b.func_72838_d(newEI);
                    }
                } else {
                    // Only the below-100 path marks the tile as changed for saving.
                    func_70296_d();
                }
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public Block func_145838_q() {
        return super.func_145838_q();
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        NBTTagCompound ret = super.func_189515_b(nbt);
        ret.func_74768_a("sacrificed", sacrificed);
        return ret;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        if (nbt.func_74764_b("sacrificed")) {
            sacrificed = nbt.func_74762_e("sacrificed");
        }
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The packet carries the full NBT from getUpdateTag, and onDataPacket applies it on the
        // receiving side.
        return new SPacketUpdateTileEntity(this.func_174877_v(), 3, this.func_189517_E_());
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        return this.func_189515_b(new NBTTagCompound());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        super.onDataPacket(net, pkt);
        this.handleUpdateTag(pkt.func_148857_g());
    }

    @Override
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newSate) {
        return false;
    }
}
