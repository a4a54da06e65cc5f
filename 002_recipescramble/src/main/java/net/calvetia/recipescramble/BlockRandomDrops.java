/*
 * Builds a stone-material block that shows enchantment-table particles on the client and, when the
 * overridden removal hook runs on the server, scatters random copies of items from EventHandler's
 * craftable list, with a rare extra item from the uncraftable list. Both lists are refreshed
 * through EventHandler.populateCraftableItems before any item is drawn.
 */
package net.calvetia.recipescramble;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockRandomDrops extends Block
{
    public BlockRandomDrops()
    {
        super(Material.field_151576_e);

        setRegistryName("recipescramble", "randomdrops");
        super.func_149663_c( "randomdrops");
        super.func_149647_a(CommonProxy.ctRecipeScramble);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_180655_c(IBlockState stateIn, World worldIn, BlockPos pos, Random rand) {
        // The particle origin is centred on the block horizontally and placed two blocks above its
        // base; a block at (10, 64, -3) gives (10.5, 66, -2.5).
        double x = pos.func_177958_n() + 0.5d;
        double y = pos.func_177956_o() + 2d;
        double z = pos.func_177952_p() + 0.5d;

        // Each velocity component is uniform in [-1, 1), because (nextDouble() - 0.5) * 2 maps [0,
        // 1) onto that range.
        worldIn.func_175688_a(EnumParticleTypes.ENCHANTMENT_TABLE, x, y, z,
                (rand.nextDouble() - 0.5) * 2.0D, (rand.nextDouble() - 0.5) * 2.0D, (rand.nextDouble() - 0.5) * 2.0D);
    }

    @Override
    public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
        super.func_180663_b(worldIn, pos, state);
        // Only the server side spawns items, so drops are not created a second time on the client.
        if(!worldIn.field_72995_K){
            EventHandler.populateCraftableItems();
            //spawn some items!
            for(int i=0;i<15;i++){
                if(i<3 || Math.random()<0.5){ //the first 3 always spawn, the rest at 50% each
                    // Truncating size * random gives an index in [0, size); an empty list makes
                    // get throw. The copy gives each entity its own stack, so the stored one is
                    // never changed.
                    ItemStack is = EventHandler.craftableItemStacks.get((int)(EventHandler.craftableItemStacks.size()*Math.random())).func_77946_l();
                    EntityItem ei = new EntityItem(worldIn, pos.func_177958_n()+0.5d, pos.func_177956_o()+1, pos.func_177952_p()+0.5d, is);
                    worldIn.func_72838_d(ei);
                } else if(i>7){ //after the eighth, the first miss ends the drops
                    break;
                }
            }
            //also spawn one of the non-craftables!
            if(Math.random()<0.1) {
                ItemStack is = EventHandler.uncraftableItemStacks.get((int) (EventHandler.uncraftableItemStacks.size() * Math.random())).func_77946_l();
                EntityItem ei = new EntityItem(worldIn, pos.func_177958_n() + 0.5d, pos.func_177956_o() + 1, pos.func_177952_p() + 0.5d, is);
                worldIn.func_72838_d(ei);
            }
        }

    }
}
