package net.calvetia.recipescramble;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Carries one recipe as item arrays of fixed length 3 and 9; both sides must agree on these
 * lengths since no count is sent.
 */
public class PacketRandomBlockCraftingRecipe implements IMessage {

    Item[] newVals = new Item[3];
    Item[] newVals2 = new Item[9];

    public PacketRandomBlockCraftingRecipe() {
    }

    public PacketRandomBlockCraftingRecipe(Item[] items, Item[] items2) {
        newVals = items;
        newVals2 = items2;
    }

    /**
     * Rejects negative lengths and lengths beyond the remaining bytes before allocating, so a bad
     * prefix fails fast instead of allocating a huge array.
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
        // Reads exactly as many names as newVals holds, in the same order toBytes wrote them, each
        // as an int length then UTF-8 bytes.
        for (int i = 0; i < newVals.length; i++) {
            int size = readLength(buf);
            byte[] bytes = new byte[size];
            buf.readBytes(bytes);
            String name = new String(bytes, Charset.forName("UTF-8"));
            // A name absent from scrambledNameMappings leaves a null slot.
            newVals[i] = RecipeScramble.scrambledNameMappings.get(name);
        }
        for (int i = 0; i < newVals2.length; i++) {
            int size = readLength(buf);
            byte[] bytes = new byte[size];
            buf.readBytes(bytes);
            String name = new String(bytes, Charset.forName("UTF-8"));
            newVals2[i] = RecipeScramble.scrambledNameMappings.get(name);
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        for (int i = 0; i < newVals.length; i++) {
            // Every item must have an entry in scrambledItemMappings, otherwise name is null and
            // getBytes throws.
            String name = RecipeScramble.scrambledItemMappings.get(newVals[i]);
            byte[] bytes = name.getBytes(Charset.forName("UTF-8"));
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        }
        for (int i = 0; i < newVals2.length; i++) {
            String name = RecipeScramble.scrambledItemMappings.get(newVals2[i]);
            byte[] bytes = name.getBytes(Charset.forName("UTF-8"));
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        }
    }

    public static class Handler implements IMessageHandler<PacketRandomBlockCraftingRecipe, IMessage> {

        @Override
        public PacketRandomBlockCraftingRecipe onMessage(PacketRandomBlockCraftingRecipe message, MessageContext ctx) {
            // Returns null because no reply message is sent.
            RecipeScramble.instance.addUnscrambledRecipesPost(message.newVals, message.newVals2);
            return null;
        }
    }
}
