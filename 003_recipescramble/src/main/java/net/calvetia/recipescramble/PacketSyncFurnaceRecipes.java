/*
 * Network message carrying a map of furnace inputs to outputs, which the client handler writes
 * into the FurnaceRecipes table. toBytes writes the entry count, then each entry's input and
 * output as compressed NBT, each prefixed by its byte length. fromBytes reads them back in that
 * same order through readSizedBytes, so the two methods must stay in step. The no-argument
 * constructor leaves stacks null until fromBytes fills it.
 */
package net.calvetia.recipescramble;

import io.netty.buffer.ByteBuf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketSyncFurnaceRecipes implements IMessage {

    /**
     * Keys are inputs and values outputs; the sending constructor stores the map exactly as
     * passed.
     */
    Map<ItemStack, ItemStack> stacks;

    public PacketSyncFurnaceRecipes() {
    }

    public PacketSyncFurnaceRecipes(Map<ItemStack, ItemStack> stacks) {
        this.stacks = stacks;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // A block that fails to decode is logged and the loop moves on to the next length-prefixed
        // block. Only pairs where both stacks decoded and neither passes func_190926_b are kept,
        // so the map can end up smaller than count.
        stacks = new HashMap<>();
        int count = buf.readInt();
        for (int i = 0; i < count; i++) {
            ItemStack input = null, output = null;
            NBTTagCompound nbt;
            byte[] bytes = readSizedBytes(buf);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            try {
                nbt = CompressedStreamTools.func_74794_a(new DataInputStream(bais));
                input = new ItemStack(nbt);
            } catch (IOException ex) {
                Logger.getLogger(PacketSyncFurnaceRecipes.class.getName()).log(Level.SEVERE, null, ex);
            }
            bytes = readSizedBytes(buf);
            bais = new ByteArrayInputStream(bytes);
            try {
                nbt = CompressedStreamTools.func_74794_a(new DataInputStream(bais));
                output = new ItemStack(nbt);
            } catch (IOException ex) {
                Logger.getLogger(PacketSyncFurnaceRecipes.class.getName()).log(Level.SEVERE, null, ex);
            }
            if (input != null && output != null && !input.func_190926_b() && !output.func_190926_b()) {
                stacks.put(input, output);
            }
        }
    }

    /**
     * Reads an int length and then exactly that many bytes; a negative length, or one beyond what
     * is readable such as 500 with 200 left, throws before any array is allocated.
     */
    private static byte[] readSizedBytes(ByteBuf buf) {
        int size = buf.readInt();
        if (size < 0 || size > buf.readableBytes()) {
            throw new IndexOutOfBoundsException("Invalid stack data length: " + size + ", readable: " + buf.readableBytes());
        }
        byte[] bytes = new byte[size];
        buf.readBytes(bytes);
        return bytes;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        byte[] bytes;
        buf.writeInt(stacks.size());
        for (Map.Entry<ItemStack, ItemStack> entry : stacks.entrySet()) {
            ItemStack input = entry.getKey(), output = entry.getValue();
            // A null key or value is replaced by ItemStack.field_190927_a so serializeNBT is never
            // called on null.
            if (input == null) {
                input = ItemStack.field_190927_a;
            }
            if (output == null) {
                output = ItemStack.field_190927_a;
            }
            // Each stack gets its own stream, so its length prefix covers only that stack's bytes.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            try {
                CompressedStreamTools.func_74800_a(input.serializeNBT(), dos);
                dos.flush();
                bytes = bos.toByteArray();
                buf.writeInt(bytes.length);
                buf.writeBytes(bytes);
            } catch (IOException ex) {
                Logger.getLogger(PacketSyncFurnaceRecipes.class.getName()).log(Level.SEVERE, null, ex);
            }
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);
            try {
                CompressedStreamTools.func_74800_a(output.serializeNBT(), dos);
                dos.flush();
                bytes = bos.toByteArray();
                buf.writeInt(bytes.length);
                buf.writeBytes(bytes);
            } catch (IOException ex) {
                Logger.getLogger(PacketSyncFurnaceRecipes.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
    }

    public static class Handler implements IMessageHandler<PacketSyncFurnaceRecipes, IMessage> {

        @Override
        public PacketSyncFurnaceRecipes onMessage(PacketSyncFurnaceRecipes message, MessageContext ctx) {
            // handle received message
            try {
                // Returns without touching the table when the server instance reports
                // func_71264_H; any Throwable from that check is ignored and the update goes
                // ahead.
                if (FMLCommonHandler.instance().getMinecraftServerInstance().func_71264_H()) {
                    return null;
                }
            } catch (Throwable e) {
            }
            System.out.println("Updating Furnace Recipes...");
            // The table is changed on the client's main thread, where the game reads it.
            Minecraft.func_71410_x().func_152344_a(() -> {
                // An empty map clears the whole table, while a non-empty one only adds or replaces
                // entries through put, leaving all other recipes in place.
                if (message.stacks.isEmpty()) {
                    FurnaceRecipes.func_77602_a().func_77599_b().clear();
                } else {
                    for (Map.Entry<ItemStack, ItemStack> entry : message.stacks.entrySet()) {
                        // Entries whose input is an ItemBlock of Blocks.field_150354_m have their
                        // output printed to standard output.
                        if (entry.getKey().func_77973_b() instanceof ItemBlock && ((ItemBlock) entry.getKey().func_77973_b()).func_179223_d() == Blocks.field_150354_m) {
                            System.out.println(entry.getValue());
                        }
                        FurnaceRecipes.func_77602_a().func_77599_b().put(entry.getKey(), entry.getValue());
                    }
                }
            });
            // No reply message is sent back.
            return null;
        }

    }
}
