/*
 * Carries a map of recipe names from server to client and applies it there. toBytes writes the
 * entry count, then each key and value as length-prefixed UTF-8, and fromBytes reads them back in
 * that order into a new map. For each entry the handler finds both recipes on the client. It then
 * either updates an existing wrapper through the REMAPPED maps or replaces the registry entry with
 * a wrapper made by CustomReusableRecipe.create.
 */
package net.calvetia.recipescramble;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryModifiable;

/**
 * Server-to-client: recipe name to the name of the recipe whose ingredients it now takes. Sent as
 * a count, then each name as an int length and UTF-8 bytes.
 */
public class PacketCraftingRecipe implements IMessage {

    /**
     * Null after the no-arg constructor until fromBytes fills it.
     */
    Map<String, String> remaps;

    public PacketCraftingRecipe() {
    }

    public PacketCraftingRecipe(Map<String, String> remaps) {
        this.remaps = remaps;
    }

    private static String readString(ByteBuf buf) {
        int size = buf.readInt();
        // Checked before allocating: a declared length of 10 with only 4 bytes readable throws
        // instead.
        if (size < 0 || size > buf.readableBytes()) {
            throw new IndexOutOfBoundsException("Invalid length: " + size);
        }
        byte[] bytes = new byte[size];
        buf.readBytes(bytes);
        return new String(bytes, Charset.forName("UTF-8"));
    }

    private static void writeString(ByteBuf buf, String str) {
        // The prefix is the byte count, not the character count, so "é" is sent with length 2.
        byte[] bytes = str.getBytes(Charset.forName("UTF-8"));
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        remaps = new HashMap<String, String>();
        int count = buf.readInt();
        for (int i = 0; i < count; i++) {
            // The key is read before its value, matching the order toBytes writes them.
            String key = readString(buf);
            remaps.put(key, readString(buf));
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Map iteration order does not matter, since the reader rebuilds a map.
        buf.writeInt(remaps.size());
        for (Map.Entry<String, String> entry : remaps.entrySet()) {
            writeString(buf, entry.getKey());
            writeString(buf, entry.getValue());
        }
    }

    public static class Handler implements IMessageHandler<PacketCraftingRecipe, IMessage> {

        /**
         * On the client each named recipe is wrapped, or rewired if it already is a wrapper, so
         * that it takes the same ingredients as on the server.
         */
        @Override
        public IMessage onMessage(PacketCraftingRecipe message, MessageContext ctx) {
            if (!FMLCommonHandler.instance().getEffectiveSide().isClient()) {
                return null;
            }
            for (Map.Entry<String, String> entry : message.remaps.entrySet()) {
                ResourceLocation name = new ResourceLocation(entry.getKey());
                ResourceLocation target = new ResourceLocation(entry.getValue());
                // The client may have scrambled its own recipes, so the target's original is used.
                IRecipe remap = CustomReusableRecipe.getOriginal(target);
                // Falls back to the registered recipe when no original is recorded for the target.
                if (remap == null) {
                    remap = ForgeRegistries.RECIPES.getValue(target);
                }
                IRecipe rec = ForgeRegistries.RECIPES.getValue(name);
                // Names the client does not know are skipped without any message.
                if (rec == null || remap == null) {
                    continue;
                }
                // An existing wrapper is rewired in place rather than wrapped again.
                if (rec instanceof CustomReusableRecipe) {
                    CustomReusableRecipe.REMAPPED.put(name, remap);
                    CustomReusableRecipe.REMAPPED2.put(name, remap);
                } else {
                    ((IForgeRegistryModifiable<IRecipe>) ForgeRegistries.RECIPES).remove(name);
                    ForgeRegistries.RECIPES.register(CustomReusableRecipe.create(rec, remap));
                }
            }
            return null;
        }
    }
}
