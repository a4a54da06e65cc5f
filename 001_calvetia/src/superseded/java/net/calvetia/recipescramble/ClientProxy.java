/*
 * Client-side proxy that adds model and entity-renderer registration to CommonProxy.register and
 * routes recipe-book and inventory actions to the right player type. On the client effective side,
 * the lock, unlock and inventory methods act only for the local player and return early for anyone
 * else. The recipe methods pick the server-player or client-player recipe book by instanceof, and
 * a player of neither type is ignored.
 */
package net.calvetia.recipescramble;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.server.management.PlayerList;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class ClientProxy extends CommonProxy {
    public void register() {
        // The common registration runs before the client-only model and renderer registration.
        super.register();
        ModelRegistry.register();
        RenderingRegistry.registerEntityRenderingHandler(EntitySpinner.class,
            new RenderEntitySpinner(Minecraft.func_71410_x().func_175598_ae()));
        RenderingRegistry.registerEntityRenderingHandler(EntityVendingMachine.class, new RenderVendingMachine(Minecraft.func_71410_x().func_175598_ae()));
        RenderingRegistry.registerEntityRenderingHandler(EntitySlotMachine.class, new RenderSlotMachine(Minecraft.func_71410_x().func_175598_ae()));
    }

    public EntityPlayer getPlayer() {
        return Minecraft.func_71410_x().field_71439_g;
    }

    void unlockRecipe(EntityPlayer player, IRecipe recipe) {
        if(FMLCommonHandler.instance().getEffectiveSide().isClient() && player != getPlayer()) return;
        if(player instanceof EntityPlayerMP) {
            // The recipe is added only when func_193830_f reports it absent, so unlocking an
            // already known recipe changes nothing.
            if(!((EntityPlayerMP)player).func_192037_E().func_193830_f(recipe)) {
                ((EntityPlayerMP)player).func_192037_E().func_194073_a(recipe);
            }
        } else if(player instanceof EntityPlayerSP) {
            if(!((EntityPlayerSP)player).func_192035_E().func_193830_f(recipe)) {
                ((EntityPlayerSP)player).func_192035_E().func_194073_a(recipe);
            }
        }
    }
    void lockRecipe(EntityPlayer player, IRecipe recipe) {
        if(FMLCommonHandler.instance().getEffectiveSide().isClient() && player != getPlayer()) return;
        if(player instanceof EntityPlayerMP) {
            // Mirrors unlockRecipe: func_193831_b is called only when func_193830_f reports the
            // recipe present.
            if(((EntityPlayerMP)player).func_192037_E().func_193830_f(recipe)) {
                ((EntityPlayerMP)player).func_192037_E().func_193831_b(recipe);
            }
        } else if(player instanceof EntityPlayerSP) {
            if(((EntityPlayerSP)player).func_192035_E().func_193830_f(recipe)) {
                ((EntityPlayerSP)player).func_192035_E().func_193831_b(recipe);
            }
        }
    }

    public void showInventoryGui(EntityPlayer player, ISidedInventory ic) {
        // Uses the same local-player guard as the recipe methods, but reads the Minecraft field
        // directly instead of calling getPlayer.
        if (FMLCommonHandler.instance().getEffectiveSide().isClient() && Minecraft.func_71410_x().field_71439_g != player) return;
        player.func_71007_a(ic);
    }

    @Override
    public PlayerList getPlayerList(){
        return super.getPlayerList();
    }
}
