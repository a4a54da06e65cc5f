package net.calvetia.recipescramble;

import com.google.common.collect.EvictingQueue;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.calvetia.utils.ReflectionUtils;

/**
 * Handles entities joining a world: swaps shot arrows, thrown items and other
 * projectiles for randomly chosen projectile types, and gives wool dropped
 * near sheep a random color.
 */
public class EventHandler {
    
    /**
     * Only key presence is read. A player whose id string is a key has every projectile replaced,
     * whatever the odds setting.
     */
    public static Map<String,Integer> randomprojectileMap = new HashMap();
    
    /**
     * These candidate lists are filled lazily from the entity registry the first time they are
     * needed while empty. They are shared by every handler instance.
     */
    public static List<Class> arrows = new ArrayList();
    public static List<Class> throwables = new ArrayList();
    public static List<Class> projectiles = new ArrayList();

    /**
     * Entries are matched case-insensitively as substrings of a class's toString, so one entry can
     * exclude many classes.
     */
    public static Set<String> bannedEntites = new HashSet();

    Entity skipArrow = null;
    Entity skipThrowable = null;

    final static List<Potion> ALLPOTIONS = new ArrayList();

    EvictingQueue<String> log = EvictingQueue.create(1024);
    
    @SubscribeEvent
    public void sheepShear(EntityJoinWorldEvent evt){
        if(evt.getWorld().field_72995_K){return;}
        
        if(evt.getEntity() instanceof EntityItem){
            EntityItem ei = (EntityItem)evt.getEntity();
            // Only item entities that appear near a sheep are considered.
            if(!evt.getWorld().func_72872_a(EntitySheep.class, ei.func_174813_aQ().func_186662_g(2)).isEmpty()){
                if(ei.func_92059_d().func_77973_b() instanceof ItemBlock){
                    ItemBlock ib = (ItemBlock)ei.func_92059_d().func_77973_b();
                    if(ib.func_179223_d()==Blocks.field_150325_L){
                        // Half of the qualifying wool drops are recolored.
                        if(Math.random() < .5){
                            // the thrower tag marks items that were already recolored
                            if(String.valueOf(ei.func_145800_j()).equals("null")){
                                ItemStack is = ei.func_92059_d();
                                // Math.random() is below 1, so this picks one of 16 values from 0
                                // to 15.
                                is.func_77964_b((int) (Math.random()*16));
                                ei.func_92058_a(is);
                                // The tag is set after recoloring so a later join of the same item
                                // is skipped.
                                ei.func_145799_b("recipescramble");
                            }
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void arrowLoose(EntityJoinWorldEvent evt){
        if(evt.getWorld().field_72995_K){return;}
        
        // Classes whose name contains these strings are never replaced or used for replacement.
        if(evt.getEntity().getClass().toString().contains("icbm")||evt.getEntity().getClass().toString().contains("adminweapons")){return;}        
        
        if(evt.getEntity() instanceof EntityArrow){
            // Clearing the field lets a later projectile that is the same object be handled
            // normally.
            if(skipArrow==evt.getEntity()){
                skipArrow = null;
                return;
            }
            // All three branches read the same "Scramble Arrows" switch and "Arrows scramble odds"
            // value, so one setting governs arrows, throwables and other projectiles alike.
            if(RecipeScramble.settings.get("Settings", "Scramble Arrows", true,"Arrows shot gets scrambled").getBoolean(true)){
                if(arrows.isEmpty()){
                    for(ResourceLocation rl: EntityList.func_180124_b()){
                        Class<? extends Entity> clazz = EntityList.getClass(rl);
                        if(clazz!=null){
                            if(!(clazz.getName().contains("legends") || clazz.toString().contains("icbm") || clazz.toString().contains("adminweapons") || clazz.getName().contains("avaritia") || clazz.getName().contains("aoa3") || clazz.getName().contains("EntityLaserRay")|| clazz.getName().contains("inventorypets") || clazz.toString().contains("lucraft") || clazz.toString().contains("EntityFireworkMissile") || clazz.toString().contains("kindredlegacy") || clazz.toString().contains("EntityLaser") || clazz.toString().contains("chocolatequestrepoured"))){
                                if(EntityArrow.class.isAssignableFrom(clazz)){
                                    boolean flag = false;
                                    if(!bannedEntites.isEmpty()){
                                        for(String str:bannedEntites){
                                            // Blank entries are skipped so they cannot match every
                                            // class name.
                                            if(str==null||str.trim().isEmpty()){continue;}
                                            if(clazz.toString().toLowerCase().contains(str.toLowerCase())){
                                                flag = true;
                                                break;
                                            }
                                        }
                                    }
                                    if(flag||clazz.getName().contains("aoa3") || clazz.getName().contains("EntityLaserRay")|| clazz.getName().contains("inventorypets") || clazz.getName().contains("icbm") || clazz.toString().contains("adminweapons")){continue;}
                                    arrows.add(clazz);
                                }
                            }
                        }
                    }
                }
                boolean flag = false;
                
                EntityArrow arrow = (EntityArrow)evt.getEntity();
                // A shooter that is a player can force replacement through randomprojectileMap.
                // Any other shooter, or none, falls back to the odds.
                if(((EntityArrow)evt.getEntity()).field_70250_c!=null&&((EntityArrow)evt.getEntity()).field_70250_c instanceof EntityPlayer){
                    EntityPlayer player = (EntityPlayer) arrow.field_70250_c;
                    flag = randomprojectileMap.containsKey(player.func_110124_au().toString());
                }
                // The default of 0.25 replaces about one projectile in four.
                if(flag||(RecipeScramble.settings.get("Settings", "Arrows scramble odds", 0.25,"Odds that a random arrow will be shot").getDouble(0.25) > Math.random())){
                    // Math.random() is below 1, so the index stays in range. With 5 classes, 0.99
                    // gives floor(4.95) = 4.
                    Class clazz = arrows.get((int) Math.floor(arrows.size()*Math.random()));
                    try {
                        // Only classes with a public constructor taking a World can be used.
                        // Others throw and are dropped from the list below.
                        Constructor cons = clazz.getConstructor(World.class);
                        Entity newProj = (Entity)cons.newInstance(evt.getWorld());
                        // Position, motion and rotation are copied before spawning so the
                        // replacement continues the original's flight.
                        newProj.func_70107_b(evt.getEntity().field_70165_t, evt.getEntity().field_70163_u, evt.getEntity().field_70161_v);
                        newProj.field_70159_w = evt.getEntity().field_70159_w;
                        newProj.field_70181_x = evt.getEntity().field_70181_x;
                        newProj.field_70179_y = evt.getEntity().field_70179_y;
                        newProj.field_70125_A = evt.getEntity().field_70125_A;
                        newProj.field_70177_z = evt.getEntity().field_70177_z;
                        
                        ((EntityArrow)newProj).field_70250_c = ((EntityArrow)evt.getEntity()).field_70250_c;
                        ((EntityArrow)newProj).field_70251_a = ((EntityArrow)evt.getEntity()).field_70251_a;
                        ((EntityArrow)newProj).func_70243_d(((EntityArrow)evt.getEntity()).func_70241_g());
                        ((EntityArrow)newProj).field_70249_b = ((EntityArrow)evt.getEntity()).field_70249_b;

                        // Tipped replacements get one random effect. The potion list is filled
                        // once from the registry, with null lookups skipped.
                        if(newProj instanceof EntityTippedArrow){
                            if(ALLPOTIONS.isEmpty()){
                                for(ResourceLocation rl: Potion.field_188414_b.func_148742_b()){
                                    Potion p = Potion.field_188414_b.func_82594_a(rl);
                                    if(p!=null){ALLPOTIONS.add(p);}
                                }
                            }
                            EntityTippedArrow eta = (EntityTippedArrow)newProj;
                            Potion randPotion = ALLPOTIONS.get((int) (ALLPOTIONS.size()*Math.random()));
                            // Duration ranges from 0 to 199 and amplifier is 0 or 1. For example,
                            // 0.5 and 0.7 give duration 100 and amplifier 1.
                            PotionEffect pe = new PotionEffect(randPotion, (int) (200*Math.random()), (int) (2*Math.random()));

                            eta.func_184558_a(pe);
                        }
                        
                        evt.getEntity().func_70106_y();

                        // This must be set before the spawn below, because the spawn fires the
                        // join event for newProj at once.
                        skipArrow = newProj;
                        

                        Vec3d vec = new Vec3d(evt.getEntity().field_70159_w, evt.getEntity().field_70181_x, evt.getEntity().field_70179_y).func_72432_b();
                        float val = (float) Math.sqrt(Math.pow(evt.getEntity().field_70159_w, 2)+Math.pow(evt.getEntity().field_70181_x, 2)+Math.pow(evt.getEntity().field_70179_y, 2));
                        evt.getWorld().func_72838_d(newProj);
                        
                    } catch (Exception ex) {
                        Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                        // The failing class is removed so it is not picked again. Once the list is
                        // empty, it is rebuilt from the registry on the next event.
                        arrows.remove(clazz);
                    }
                }
            }
        }else if(evt.getEntity() instanceof EntityThrowable){
            // Throwables have their own skip field, separate from the one used for arrows and
            // other projectiles.
            if(skipThrowable==evt.getEntity()){
                skipThrowable = null;
                return;
            }
            if(RecipeScramble.settings.get("Settings", "Scramble Arrows", true,"Arrows shot gets scrambled").getBoolean(true)){
                if(throwables.isEmpty()){
                    for(ResourceLocation rl: EntityList.func_180124_b()){
                        Class<? extends Entity> clazz = EntityList.getClass(rl);
                        if(clazz!=null){
                            System.out.println(clazz.getName());
                            if(!(clazz.getName().contains("legends") || clazz.toString().contains("adminweapons") || clazz.toString().contains("icbm") || clazz.getName().contains("avaritia") || clazz.getName().contains("aoa3") || clazz.getName().contains("EntityLaserRay")|| clazz.getName().contains("inventorypets") || clazz.toString().contains("lucraft") || clazz.toString().contains("EntityFireworkMissile") || clazz.toString().contains("kindredlegacy") || clazz.toString().contains("EntityLaser") || clazz.toString().contains("chocolatequestrepoured"))){
                                if(EntityThrowable.class.isAssignableFrom(clazz)){
                                    boolean flag = false;
                                    if(!bannedEntites.isEmpty()){
                                        for(String str:bannedEntites){
                                            if(str==null||str.trim().isEmpty()){continue;}
                                            if(clazz.toString().toLowerCase().contains(str.toLowerCase())){
                                                flag = true;
                                                break;
                                            }
                                        }
                                    }
                                    if(flag){continue;}
                                    throwables.add(clazz);
                                }
                            }
                        }
                    }
                }
                boolean flag = false;

                EntityThrowable arrow = (EntityThrowable)evt.getEntity();
                if(((EntityThrowable)evt.getEntity()).func_85052_h()!=null&&((EntityThrowable)evt.getEntity()).func_85052_h() instanceof EntityPlayer){
                    EntityPlayer player = (EntityPlayer) arrow.func_85052_h();
                    flag = randomprojectileMap.containsKey(player.func_110124_au().toString());
                }
                if(flag||(RecipeScramble.settings.get("Settings", "Arrows scramble odds", 0.25,"Odds that a random arrow will be shot").getDouble(0.25) > Math.random())){
                    final Class clazz =throwables.get((int) Math.floor(throwables.size()*Math.random()));
                    try {
                        Constructor cons = clazz.getConstructor(World.class);
                        Entity newProj = (Entity)cons.newInstance(evt.getWorld());
                        newProj.func_70107_b(evt.getEntity().field_70165_t, evt.getEntity().field_70163_u, evt.getEntity().field_70161_v);
                        newProj.field_70159_w = evt.getEntity().field_70159_w;
                        newProj.field_70181_x = evt.getEntity().field_70181_x;
                        newProj.field_70179_y = evt.getEntity().field_70179_y;
                        newProj.field_70125_A = evt.getEntity().field_70125_A;
                        newProj.field_70177_z = evt.getEntity().field_70177_z;

                        ((EntityThrowable)newProj).field_184539_c = ((EntityThrowable)evt.getEntity()).field_184539_c;

                        // One of two item stacks is chosen with even odds and given a single
                        // random effect, drawn the same way as for tipped arrows.
                        if(newProj instanceof EntityPotion){
                            EntityPotion epotion = (EntityPotion)newProj;
                            if(ALLPOTIONS.isEmpty()){
                                for(ResourceLocation rl: Potion.field_188414_b.func_148742_b()){
                                    Potion p = Potion.field_188414_b.func_82594_a(rl);
                                    if(p!=null){ALLPOTIONS.add(p);}
                                }
                            }
                            ItemStack is;
                            if(Math.random()>0.5){
                                is = new ItemStack(Items.field_185155_bH);
                            }else{
                                is = new ItemStack(Items.field_185156_bI);
                            }
                            Potion randPotion = ALLPOTIONS.get((int) (ALLPOTIONS.size()*Math.random()));
                            PotionEffect pe = new PotionEffect(randPotion, (int) (200*Math.random()), (int) (2*Math.random()));
                            
                            List<PotionEffect> l = new ArrayList();
                            l.add(pe);
                            
                            PotionUtils.func_185184_a(is, l);
                            
                            epotion.func_184541_a(is);
                        }
                        
                        // The thrower is also written by reflection, in addition to the field copy
                        // above.
                        ReflectionUtils.setPrivateFieldValue(EntityThrowable.class, newProj, "thrower", ((EntityThrowable)evt.getEntity()).func_85052_h());
                        
                        evt.getEntity().func_70106_y();

                        // This is set before spawning for the same reason as skipArrow.
                        skipThrowable = newProj;
                        

                        Vec3d vec = new Vec3d(evt.getEntity().field_70159_w, evt.getEntity().field_70181_x, evt.getEntity().field_70179_y).func_72432_b();
                        float val = (float) Math.sqrt(Math.pow(evt.getEntity().field_70159_w, 2)+Math.pow(evt.getEntity().field_70181_x, 2)+Math.pow(evt.getEntity().field_70179_y, 2));
                        evt.getWorld().func_72838_d(newProj);
                        
                    } catch (Exception ex) {
                        // The failing class is dropped from the list. Any failure before the
                        // original is removed leaves the original in flight.
                        throwables.remove(clazz);
                        Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }else if(evt.getEntity() instanceof IProjectile){
            if(skipArrow==evt.getEntity()){
                skipArrow = null;
                return;
            }
            if(RecipeScramble.settings.get("Settings", "Scramble Arrows", true,"Arrows shot gets scrambled").getBoolean(true)){
                if(projectiles.isEmpty()){
                    for(ResourceLocation rl: EntityList.func_180124_b()){
                        Class<? extends Entity> clazz = EntityList.getClass(rl);
                        if(clazz!=null){
                            if(!(clazz.getName().contains("legends") || clazz.toString().contains("adminweapons") || clazz.toString().contains("icbm") || clazz.getName().contains("avaritia") || clazz.getName().contains("aoa3") || clazz.getName().contains("EntityLaserRay")|| clazz.getName().contains("inventorypets") || clazz.toString().contains("lucraft") || clazz.toString().contains("EntityFireworkMissile") || clazz.toString().contains("kindredlegacy") || clazz.toString().contains("chocolatequestrepoured"))){
                                // Arrow subclasses are left out here because the arrow branch
                                // above handles them.
                                if(IProjectile.class.isAssignableFrom(clazz) && !EntityArrow.class.isAssignableFrom(clazz)){
                                    boolean flag = false;
                                    if(!bannedEntites.isEmpty()){
                                        for(String str:bannedEntites){
                                            if(str==null||str.trim().isEmpty()){continue;}
                                            if(clazz.toString().toLowerCase().contains(str.toLowerCase())){
                                                flag = true;
                                                break;
                                            }
                                        }
                                    }
                                    if(flag){continue;}
                                    projectiles.add(clazz);
                                }
                            }
                        }
                    }
                }
                boolean flag = false;
                Entity arrow = evt.getEntity();
                // the shooter is guessed as the first player near the projectile
                AxisAlignedBB aabb = new AxisAlignedBB(arrow.field_70165_t-1d,arrow.field_70163_u-1d,arrow.field_70161_v-1d,arrow.field_70165_t+1d,arrow.field_70163_u+1d,arrow.field_70161_v+1d);
                // The box spans 1 block in each direction around the projectile. The first player
                // found is used even if someone else fired the projectile.
                List<EntityPlayer> list = arrow.field_70170_p.func_72872_a(EntityPlayer.class, aabb);
                if(list!=null&&list.size()>0){
                    EntityPlayer player = list.get(0);
                    flag = randomprojectileMap.containsKey(player.func_110124_au().toString());
                }
                if(flag||(RecipeScramble.settings.get("Settings", "Arrows scramble odds", 0.25,"Odds that a random arrow will be shot").getDouble(0.25) > Math.random())){
                    final Class clazz =projectiles.get((int) Math.floor(projectiles.size()*Math.random()));
                    try {
                        Constructor cons = clazz.getConstructor(World.class);
                        Entity newProj = (Entity)cons.newInstance(evt.getWorld());
                        newProj.func_70107_b(evt.getEntity().field_70165_t, evt.getEntity().field_70163_u, evt.getEntity().field_70161_v);
                        newProj.field_70159_w = evt.getEntity().field_70159_w;
                        newProj.field_70181_x = evt.getEntity().field_70181_x;
                        newProj.field_70179_y = evt.getEntity().field_70179_y;
                        newProj.field_70125_A = evt.getEntity().field_70125_A;
                        newProj.field_70177_z = evt.getEntity().field_70177_z;
                        // The owner is looked up by a field named "shooter", then "thrower", on
                        // the class and its direct superclass only. Deeper superclasses are not
                        // searched.
                        try{
                            EntityLivingBase shooter = null;
                            Object obj = ReflectionUtils.getPrivateFieldValue(evt.getEntity().getClass(), evt.getEntity(), "shooter");
                            if(obj==null)
                                obj = ReflectionUtils.getPrivateFieldValue(evt.getEntity().getClass().getSuperclass(), evt.getEntity(), "shooter");
                            
                            if(obj!=null&&obj instanceof EntityLivingBase){
                                shooter = (EntityLivingBase)obj;
                            }else{
                                obj = ReflectionUtils.getPrivateFieldValue(evt.getEntity().getClass(), evt.getEntity(), "thrower");
                                if(obj==null)
                                    obj = ReflectionUtils.getPrivateFieldValue(evt.getEntity().getClass().getSuperclass(), evt.getEntity(), "thrower");
                                
                                if(obj!=null&&obj instanceof EntityLivingBase){
                                    shooter = (EntityLivingBase)obj;
                                }
                            }
                            // The owner goes into the first matching field on the replacement. If
                            // none is found, the replacement has no owner.
                            if(shooter!=null){
                                Field f = null;
                                
                                f = ReflectionUtils.getPrivateField(newProj.getClass(), "shooter");
                                if(f==null)
                                    f = ReflectionUtils.getPrivateField(newProj.getClass().getSuperclass(), "shooter");
                                if(f==null)
                                    f = ReflectionUtils.getPrivateField(newProj.getClass(), "thrower");
                                if(f==null)
                                    f = ReflectionUtils.getPrivateField(newProj.getClass().getSuperclass(), "thrower");
                                   
                                if(f!=null){
                                    f.set(newProj, shooter);
                                }
                            }
                        }catch(Throwable ex){
                            ex.printStackTrace();
                        }
                        evt.getEntity().func_70106_y();

                        // This branch shares skipArrow with the arrow branch, so only one pending
                        // skip exists across both.
                        skipArrow = newProj;
                        

                        Vec3d vec = new Vec3d(evt.getEntity().field_70159_w, evt.getEntity().field_70181_x, evt.getEntity().field_70179_y).func_72432_b();
                        float val = (float) Math.sqrt(Math.pow(evt.getEntity().field_70159_w, 2)+Math.pow(evt.getEntity().field_70181_x, 2)+Math.pow(evt.getEntity().field_70179_y, 2));
                        evt.getWorld().func_72838_d(newProj);
                        
                    } catch (Exception ex) {
                        projectiles.remove(clazz);
                        Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
    }
}
