/*
 * An item that spawns a set entity class where the player uses it on a block, on the server side
 * only. The constructors fix the entity class and the "entity."-prefixed name that the three name
 * overrides all return. addInitSettings fills a map of public field names and values, which each
 * use then writes into the newly built entity before it joins the world. Stored "EntityStorage"
 * data on the held stack, if present, is read into the entity after it spawns.
 */
package net.calvetia.recipescramble;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class SpawnEgg extends Item {

    public final Class<? extends Entity> clazz;
    public final String name;
    
    private Map<String, Object> initializeSettings = new HashMap();
    
    public SpawnEgg(Class<? extends Entity> clazz) {
        // The default name is the simple class name: for "a.b.EntityPig", lastIndexOf gives the
        // last dot and +1 skips it, giving "EntityPig". A name with no dot gives -1 + 1 = 0, so
        // the whole string is kept.
        this(clazz, clazz.getName().substring(clazz.getName().lastIndexOf(".") + 1));
    }

    /**
     * The unprefixed name becomes the registry path, while the name field gets the "entity."
     * prefix.
     */
    public SpawnEgg(Class<? extends Entity> clazz, String name) {
        this.clazz = clazz;
        this.name = "entity." + name;
        new Random(this.name.hashCode() + (this.name.length()) * 983L);
        setRegistryName("recipescramble", name);
        func_77637_a(CommonProxy.ctRecipeScramble);
    }
    
    @SideOnly(Side.CLIENT)
    public void initModel(){
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
    }
    
    /**
     * Entries are only read at use time, so values added later affect later spawns. A repeated key
     * replaces the earlier value.
     */
    public void addInitSettings(String key, Object value) {
        initializeSettings.put(key, value);
    }
    
    @Override
    public String func_77658_a() {
        return this.name;
    }

    @Override
    public String func_77667_c(ItemStack is) {
        return this.name;
    }

    @Override
    public String func_77657_g(ItemStack is) {
        return this.name;
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (!world.field_72995_K) {
            // The copy is taken before the count is reduced, so its NBT is still there for the
            // "EntityStorage" check further down.
            ItemStack is = player.func_184586_b(hand).func_77946_l();
            // Creative-mode players keep the item; everyone else loses one from the held stack.
            if (!player.field_71075_bZ.field_75098_d) {
                player.func_184586_b(hand).func_190920_e(player.func_184586_b(hand).func_190916_E() - 1);

                if (player.func_184586_b(hand).func_190926_b()) {
                    player.func_184611_a(hand, ItemStack.field_190927_a);
                } else {
                    // The hand is given a fresh stack of the remaining count, without the held
                    // stack's NBT (copied above).
                    player.func_184611_a(hand, new ItemStack(this, player.func_184586_b(hand).func_190916_E()));

                }
            }
            try {
                // The entity class needs a public constructor taking only a World; if it lacks
                // one, the exception is logged by the outer catch and nothing spawns.
                Entity entity = clazz.getDeclaredConstructor(World.class).newInstance(world);
                entity.func_70080_a(pos.func_177958_n() + hitX, pos.func_177956_o() + hitY, pos.func_177952_p() + hitZ, player.field_70177_z, 0);
                
                // Apply configured values to public fields of the spawned entity by name
                if (!initializeSettings.isEmpty()) {
                    for (Map.Entry<String,Object> entry : initializeSettings.entrySet()) {
                        try {
                            boolean found = false;
                            // getFields lists only public fields, inherited ones included, so
                            // non-public fields are never matched. A value of the wrong type
                            // throws inside set and is printed, and the loop moves on to the next
                            // entry.
                            for (Field f : clazz.getFields()) {
                                if (f.getName().equals(entry.getKey())) {
                                    f.set(entity, entry.getValue());
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                System.out.println(entry + " not found!");
                            }
                        }
                        catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
                
                world.func_72838_d(entity);

                entity.field_70177_z = player.field_70177_z;
                
                // Reading the stored NBT overwrites the entity's position and yaw, so both are set
                // again afterwards to put it back at the clicked spot facing the player's way.
                if (is != null && is.func_77942_o() && is.func_77978_p().func_74764_b("EntityStorage")) {
                    NBTTagCompound nbt = is.func_77978_p().func_74775_l("EntityStorage");
                    entity.func_70020_e(nbt);
                    entity.func_70080_a(pos.func_177958_n() + hitX, pos.func_177956_o() + hitY, pos.func_177952_p() + hitZ, player.field_70177_z, 0.0F);
                }

                entity.field_70177_z = player.field_70177_z;
            }
            catch (Exception ex) {
                Logger.getLogger(SpawnEgg.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // SUCCESS is returned on both client and server, even when spawning failed.
        return EnumActionResult.SUCCESS;
    }
}
