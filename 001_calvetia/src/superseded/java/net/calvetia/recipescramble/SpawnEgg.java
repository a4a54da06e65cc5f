/*
 * Defines an item that, when used on a block on the server, builds an entity of a given class by
 * reflection and places it at the clicked point. It then applies preset public field values,
 * spawns the entity and restores any entity data stored in the held stack. The class and name are
 * fixed at construction. Settings added through addInitSettings are kept in a map and applied to
 * every entity spawned afterwards. Outside creative mode each use consumes one item.
 */
package net.calvetia.recipescramble;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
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

/**
 * A SpawnEgg is an extension of Item which takes in a Class of Entity to
 * register an item which can be used to spawn in entities of that class.
 *
 */
public class SpawnEgg extends Item {

    public final Class<? extends Entity> clazz;
    public final String name;

    /**
     * Field name to value, written by reflection into each spawned entity; adding a key again
     * replaces its value.
     */
    private Map<String, Object> initializeSettings = new HashMap<String, Object>();

    public SpawnEgg(Class<? extends Entity> clazz) {
        // Uses the simple class name, e.g. net.calvetia.recipescramble.EntitySpinner becomes
        // EntitySpinner.
        this(clazz, clazz.getName().substring(clazz.getName().lastIndexOf(".") + 1));
    }

    public SpawnEgg(Class<? extends Entity> clazz, String name) {
        super();
        this.clazz = clazz;
        // The unlocalized name gains an "entity." prefix, while the registry name below keeps the
        // bare name.
        this.name = "entity." + name;
        new Random(this.name.hashCode() + this.name.length() * 983L);

        setRegistryName("recipescramble", name);
        func_77637_a(CreativeTabs.field_78026_f);

    }
    
    @SideOnly(Side.CLIENT)
    public void initModel() {
        // Registers the inventory model for metadata 0 at the item's registry name; client side
        // only.
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
    }

    public void addInitSettings(String key, Object value) {
        initializeSettings.put(key, value);
    }

    public String func_77658_a() {
        // The function returned by Item#func_77658_a needs to return the unlocalized name.
        return name;
    }

    /**
     * Every stack reports the same name, whatever data it holds.
     */
    public String func_77667_c(ItemStack stack) {
        return name;
    }

    public String func_77657_g(ItemStack stack) {
        return name;
    }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Runs only on the server side of the world; the client still gets SUCCESS.
        if (!world.field_72995_K) {
            // The copy is taken before the count is lowered, so stored entity data is read from an
            // intact stack.
            ItemStack is = player.func_184586_b(hand).func_77946_l();
            // One item is used; the hand then holds either the empty stack or a fresh stack of the
            // remaining count, which carries no tag data.
            if (!player.field_71075_bZ.field_75098_d) {
                player.func_184586_b(hand).func_190920_e(player.func_184586_b(hand).func_190916_E() - 1);
                if (player.func_184586_b(hand).func_190926_b()) {
                    player.func_184611_a(hand, ItemStack.field_190927_a);
                } else {
                    player.func_184611_a(hand, new ItemStack(this, player.func_184586_b(hand).func_190916_E()));
                }
            }
            try {
                // Needs a constructor taking just a World. Any failure here or later in this block
                // is logged at SEVERE, and the use still returns SUCCESS.
                Entity entity = clazz.getDeclaredConstructor(World.class).newInstance(world);
                entity.func_70080_a(pos.func_177958_n() + hitX, pos.func_177956_o() + hitY, pos.func_177952_p() + hitZ, player.field_70177_z, 0);

                // Custom initialization: each setting is written to the public field of the same name
                if (!initializeSettings.isEmpty()) {
                    for (Map.Entry<String, Object> e : initializeSettings.entrySet()) {
                        try {
                            boolean found = false;
                            // Only public fields, inherited ones included, are matched. An unknown
                            // name is printed. A value of the wrong type throws, which is caught
                            // per entry so the other settings still apply.
                            for (Field f : clazz.getFields()) {
                                if (f.getName().equals(e.getKey())) {
                                    f.set(entity, e.getValue());
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                System.out.println(e + " not found!");
                            }
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                world.func_72838_d(entity);
                entity.field_70177_z = player.field_70177_z;

                // Restore stored entity data from the copy of the held stack, if any
                if (is != null && is.func_77942_o()) {
                    // Stored data is read after spawning, then the position is set again because
                    // reading the data can replace it.
                    if (is.func_77978_p().func_74764_b("EntityStorage")) {
                        NBTTagCompound nbt = is.func_77978_p().func_74775_l("EntityStorage");
                        entity.func_70020_e(nbt);
                        entity.func_70080_a(pos.func_177958_n() + hitX, pos.func_177956_o() + hitY, pos.func_177952_p() + hitZ, player.field_70177_z, 0);

                    }
                }
                // Yaw is set to the player's again after the data load.
                entity.field_70177_z = player.field_70177_z;

            } catch (Exception ex) {
                Logger.getLogger(SpawnEgg.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return EnumActionResult.SUCCESS;
    }

}
