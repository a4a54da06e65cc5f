/*
 * Runs a party command that broadcasts a message and spawns between 15 and 29 entities high above
 * the sender. It looks up the penguin entity id first and falls back to the chicken id when that
 * lookup returns no class. Each spawned entity is pushed onto the static entitiesToMove deque, and
 * the sender's position is written to the static pos field, so both keep their values after the
 * call ends.
 */
package net.calvetia.recipescramble;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class CommandPenguinParty extends CommandBase 
{

    @Override
    public String func_71517_b()
    {
        return "penguinparty";
    }

    @Override
    public String func_71518_a(ICommandSender sender)
    {
        return "/penguinparty";
    }

    /**
     * Concatenated in front of each single-character code ("6", "l") inside the broadcast text.
     */
    char specialCharacter = (char)167;
	public static boolean bossParty = false;
	public static BlockPos blockpos;
	public static int dimension;
	/**
	 * Entity id tried first; backupRL is used only when this lookup returns null.
	 */
	ResourceLocation penguinRL = new ResourceLocation("aoa3", "penguin");
	ResourceLocation backupRL = new ResourceLocation("minecraft", "chicken");
	/**
	 * Only successfully spawned entities are pushed, so the newest one sits at the head; this
	 * class only ever adds to it.
	 */
	static Deque<Entity> entitiesToMove = new ArrayDeque<Entity>();
	static Vec3d pos;


    /**
     * Upper-cases just the first character and keeps the rest, e.g. "penguinparty" becomes
     * "Penguinparty"; an empty string throws at charAt(0).
     */
    public String toProperCase(String s) 
    {
    	String first = s.charAt(0)+"";
    	first = first.toUpperCase();
    	first+= s.substring(1);
    	
        return first;
    }
    @Override
    public List<String> func_71514_a()
    {
        // Yields "Penguinparty", "PENGUINPARTY" and the fixed spelling "PenguinParty".
        List<String> ret = new ArrayList<String>();

        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("PenguinParty");

        return ret;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException 
    {
    	
    	
    	// If both ids are unknown, clazz stays null, and each loop pass then throws inside the try
    	// and only prints a stack trace.
    	Class clazz = EntityList.getClass(this.penguinRL);
    	if (clazz==null) clazz = EntityList.getClass(this.backupRL);
    
		// Math.random() is in [0,1), so count is 15 to 29; e.g. 0.7 gives 15 + 10 = 25.
		int count = 15 + (int) (Math.random() * 15);
		server.func_184103_al().func_148539_a(new TextComponentString(specialCharacter + "6" + sender.func_70005_c_() + specialCharacter + "l HAS TRIGGERED A " + count + " PENGUIN PARTY!!!!"));
		
		// Overwrites any position stored by an earlier run.
		CommandPenguinParty.pos = new Vec3d(sender.func_180425_c().func_177958_n(), sender.func_180425_c().func_177956_o(), sender.func_180425_c().func_177952_p());
		
		
    
    	
    	for (int i = 0; i < count; ++i)
    	{
	    	try
	    	{
	    	
	    		// Reflection needs a constructor taking one World; an entity class without one
	    		// fails into the catch.
	    		Entity entity = (Entity)clazz.getConstructor(new Class[] {World.class}).newInstance(new Object[] {sender.func_130014_f_()});
	    		// Uses the sender's x and z but a fixed height of 200, with both angles zero.
	    		entity.func_70012_b(sender.func_180425_c().func_177958_n(), 200, sender.func_180425_c().func_177952_p(), 0, 0);
	    		entity.func_96094_a(entity.func_70005_c_()+" ");
	    		int offset = 0;
	    		boolean spawned = sender.func_130014_f_().func_72838_d(entity);
	    	
	    		// retry at diagonally shifted spots until the spawn succeeds or the offset limit is hit
	    		while(!spawned && offset < 512)
	    		{
	    			// Each retry moves 16 further along both x and z, so there are at most 32
	    			// retries, the last at +512/+512.
	    			offset+=16;

	    			entity.func_70012_b(sender.func_180425_c().func_177958_n()+offset, 200, sender.func_180425_c().func_177952_p()+offset, 0, 0);
		    		spawned = sender.func_130014_f_().func_72838_d(entity);

	    		}
	    		// An entity that never spawned is dropped without being queued.
	    		if (spawned) CommandPenguinParty.entitiesToMove.push(entity);
		    	
	    	}
	    	catch (Throwable ex)
	    	{
	    		// A failure is printed and the loop goes on with the next entity, so fewer than
	    		// count may spawn.
	    		ex.printStackTrace();
	    	}
	    	
	    	
	    	
	    	   			
    	}
    }
}
