/*
 * Carries two fixed-size item lists, three in randomBlockItems and nine in goldenItems, as
 * scrambled names and passes them to RecipeScramble.instance.addUnscrambledRecipesPost on arrival.
 * toBytes turns each Item into a name through scrambledItemMappings, and fromBytes turns names
 * back into Items through scrambledNameMappings, so both sides need matching mappings. The
 * receiving instance comes from the no-argument constructor, whose preset array sizes decide how
 * many names are read, so senders must pass arrays of exactly three and nine.
 */
package net.calvetia.recipescramble;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketRandomBlockCraftingRecipe implements IMessage {

    Item[] randomBlockItems = new Item[3];
    Item[] goldenItems = new Item[9];

    public PacketRandomBlockCraftingRecipe() {
    }

    public PacketRandomBlockCraftingRecipe(Item[] randomBlockItems, Item[] goldenItems) {
        this.randomBlockItems = randomBlockItems;
        this.goldenItems = goldenItems;
    }

    /**
     * Reads an int length prefix and throws IndexOutOfBoundsException if it is negative or larger
     * than the bytes left, before any array is sized from it; a prefix of 5 with 3 bytes remaining
     * throws.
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
        // Reads exactly as many names as randomBlockItems holds, in the same order toBytes wrote them, each
        // as an int length then UTF-8 bytes.
        for (int i = 0; i < randomBlockItems.length; i++) {
            int size = readLength(buf);
            byte[] bytes = new byte[size];
            buf.readBytes(bytes);
            String name = new String(bytes, Charset.forName("UTF-8"));
            randomBlockItems[i] = RecipeScramble.scrambledNameMappings.get(name);
        }
        for (int i = 0; i < goldenItems.length; i++) {
            int size = readLength(buf);
            byte[] bytes = new byte[size];
            buf.readBytes(bytes);
            String name = new String(bytes, Charset.forName("UTF-8"));
            goldenItems[i] = RecipeScramble.scrambledNameMappings.get(name);
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Writes the three block items and then the nine golden items, each name as an int byte
        // count followed by its UTF-8 bytes; fromBytes relies on this exact order.
        for (int i = 0; i < randomBlockItems.length; i++) {
            String name = RecipeScramble.scrambledItemMappings.get(randomBlockItems[i]);
            byte[] bytes = name.getBytes(Charset.forName("UTF-8"));
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        }
        for (int i = 0; i < goldenItems.length; i++) {
            String name = RecipeScramble.scrambledItemMappings.get(goldenItems[i]);
            byte[] bytes = name.getBytes(Charset.forName("UTF-8"));
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        }
    }

    public static class Handler implements IMessageHandler<PacketRandomBlockCraftingRecipe, IMessage> {

        @Override
        public PacketRandomBlockCraftingRecipe onMessage(PacketRandomBlockCraftingRecipe message, MessageContext ctx) {
            // The arrays are passed on in wire order, and returning null sends no reply.
            RecipeScramble.instance.addUnscrambledRecipesPost(message.randomBlockItems, message.goldenItems);
            return null;
        }
    }
}
