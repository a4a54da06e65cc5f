/*
 * Sends a map of furnace inputs to outputs and, on the receiving client, writes it into the game's
 * furnace recipe table. The wire format is an int entry count, then for each entry the input and
 * then the output, each as an int length followed by compressed NBT bytes from
 * CompressedStreamTools. fromBytes builds a fresh HashMap for each message, and the handler
 * schedules the table update rather than applying it inline.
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
     * Input stack to output stack; set by the two-argument constructor for sending, or rebuilt by
     * fromBytes.
     */
    Map<ItemStack, ItemStack> stacks;

    public PacketSyncFurnaceRecipes() {
    }

    public PacketSyncFurnaceRecipes(Map<ItemStack, ItemStack> stacks) {
        this.stacks = stacks;
    }

    /**
     * Throws IndexOutOfBoundsException for a negative length or one past the readable bytes, which
     * ends decoding of the whole message; a prefix of 10 with 4 bytes left throws.
     */
    private static int readLength(ByteBuf buf) {
        int size = buf.readInt();
        if (size < 0 || size > buf.readableBytes()) {
            throw new IndexOutOfBoundsException("Invalid length: " + size);
        }
        return size;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        stacks = new HashMap<>();

        int count = buf.readInt();
        for (int i = 0; i < count; i++) {
            ItemStack input = null;
            ItemStack output = null;

            // The length is read and the bytes consumed before parsing, so a blob that fails to
            // parse still leaves the buffer at the next field.
            int size = readLength(buf);
            byte[] bytes = new byte[size];
            buf.readBytes(bytes);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            try {
                NBTTagCompound nbt = CompressedStreamTools.func_74794_a(new DataInputStream(bais));
                input = new ItemStack(nbt);
            } catch (IOException ex) {
                Logger.getLogger(PacketSyncFurnaceRecipes.class.getName()).log(Level.SEVERE, null, ex);
            }

            size = readLength(buf);
            bytes = new byte[size];
            buf.readBytes(bytes);
            bais = new ByteArrayInputStream(bytes);
            try {
                NBTTagCompound nbt = CompressedStreamTools.func_74794_a(new DataInputStream(bais));
                output = new ItemStack(nbt);
            } catch (IOException ex) {
                Logger.getLogger(PacketSyncFurnaceRecipes.class.getName()).log(Level.SEVERE, null, ex);
            }

            stacks.put(input, output);
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // The count is written first; entry order follows the map's iteration, and each pair goes
        // input then output to match fromBytes.
        buf.writeInt(stacks.size());
        for (Map.Entry<ItemStack, ItemStack> entry : stacks.entrySet()) {
            ItemStack input = entry.getKey();
            ItemStack output = entry.getValue();

            // Each stack gets its own stream so its byte length is known and written before its
            // bytes.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);

            try {
                CompressedStreamTools.func_74800_a(input.serializeNBT(), dos);
                dos.flush();
                byte[] bytes = bos.toByteArray();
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
                byte[] bytes = bos.toByteArray();
                buf.writeInt(bytes.length);
                buf.writeBytes(bytes);
            } catch (IOException ex) {
                Logger.getLogger(PacketSyncFurnaceRecipes.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
    }

    public static class Handler implements IMessageHandler<PacketSyncFurnaceRecipes, IMessage> {

        @Override
        public PacketSyncFurnaceRecipes onMessage(PacketSyncFurnaceRecipes message, final MessageContext ctx) {
            try {
                // Returns early, changing nothing, when the server instance reports func_71264_H;
                // a Throwable from this check is ignored and the update goes ahead.
                if (FMLCommonHandler.instance().getMinecraftServerInstance().func_71264_H()) {
                    return null;
                }
            } catch (Throwable e) {

            }
            System.out.println("Updating Furnace Recipes...");
            // The table is changed on the client's main thread, where the game reads it.
            Minecraft.func_71410_x().func_152344_a(() -> {
                // An empty map clears the table; a non-empty one only adds or replaces entries,
                // leaving recipes absent from the message in place.
                if (message.stacks.isEmpty()) {
                    FurnaceRecipes.func_77602_a().func_77599_b().clear();
                } else {
                    for (Map.Entry<ItemStack, ItemStack> entry : message.stacks.entrySet()) {
                        // Prints the output for inputs whose ItemBlock block is
                        // Blocks.field_150354_m.
                        if (entry.getKey().func_77973_b() instanceof ItemBlock && ((ItemBlock) entry.getKey().func_77973_b()).func_179223_d() == Blocks.field_150354_m) {
                            System.out.println(entry.getValue());
                        }
                        FurnaceRecipes.func_77602_a().func_77599_b().put(entry.getKey(), entry.getValue());
                    }
                }
            });
            // null means no reply is sent, and this returns whether or not the scheduled update
            // has run yet.
            return null;
        }
    }

}
