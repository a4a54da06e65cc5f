/*
 * Sends one item stack at a time from server to client as length-prefixed compressed NBT. On the
 * client the handler files each stack under the player's UUID string in the static
 * unlockedFurnaceRecipes map. It adds a stack only if no stored stack has the same item. An empty
 * stack gives that player a fresh set and adds nothing.
 */
package net.calvetia.recipescramble;

import io.netty.buffer.ByteBuf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Server-to-client: one furnace input the player has unlocked, as an int length followed by
 * compressed NBT bytes. The empty stack starts the player's list afresh.
 */
public class PacketFurnaceRecipe implements IMessage {

    /**
     * Client side: unlocked furnace inputs keyed by player UUID string. Lock on it to use it.
     */
    public static final Map<String, Set<ItemStack>> unlockedFurnaceRecipes = new HashMap<String, Set<ItemStack>>();

    ItemStack stack;

    public PacketFurnaceRecipe() {
    }

    public PacketFurnaceRecipe(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // A declared length beyond the readable bytes throws before any allocation.
        int size = buf.readInt();
        if (size < 0 || size > buf.readableBytes()) {
            throw new IndexOutOfBoundsException("Invalid stack data length: " + size + ", readable: " + buf.readableBytes());
        }
        byte[] bytes = new byte[size];
        buf.readBytes(bytes);
        try {
            stack = new ItemStack(CompressedStreamTools.func_74794_a(new DataInputStream(new ByteArrayInputStream(bytes))));
        } catch (IOException ex) {
            Logger.getLogger(PacketFurnaceRecipe.class.getName()).log(Level.SEVERE, null, ex);
            // An unreadable stack becomes empty, which the handler then treats as a reset of the
            // player's list.
            stack = ItemStack.field_190927_a;
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // The stack is compressed into memory first so its length can be written ahead of it.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            DataOutputStream dos = new DataOutputStream(bos);
            CompressedStreamTools.func_74800_a(stack.serializeNBT(), dos);
            dos.flush();
        } catch (IOException ex) {
            Logger.getLogger(PacketFurnaceRecipe.class.getName()).log(Level.SEVERE, null, ex);
        }
        byte[] bytes = bos.toByteArray();
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    public static class Handler implements IMessageHandler<PacketFurnaceRecipe, IMessage> {

        @Override
        public IMessage onMessage(PacketFurnaceRecipe message, MessageContext ctx) {
            // Only the client keeps the list.
            if (!FMLCommonHandler.instance().getEffectiveSide().isClient()) {
                return null;
            }
            // The key is the UUID string of the player the proxy returns.
            EntityPlayer player = RecipeScramble.proxy.getPlayer();
            String key = player.func_110124_au().toString();
            synchronized (unlockedFurnaceRecipes) {
                Set<ItemStack> unlocked = unlockedFurnaceRecipes.get(key);
                // An empty stack replaces any existing set with an empty one; a set is also made
                // the first time a player is seen.
                if (unlocked == null || message.stack.func_190926_b()) {
                    unlocked = new HashSet<ItemStack>();
                    unlockedFurnaceRecipes.put(key, unlocked);
                }
                if (message.stack.func_190926_b()) {
                    return null;
                }
                // The server resends every input constantly, so each item is kept once.
                for (ItemStack is : unlocked) {
                    if (is.func_77973_b() == message.stack.func_77973_b()) {
                        return null;
                    }
                }
                unlocked.add(message.stack);
            }
            return null;
        }
    }
}
