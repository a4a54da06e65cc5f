/*
 * Client-side proxy. After the common registration it registers models and entity renderers,
 * supplies the client's own player, and limits recipe-book and inventory calls so that, on the
 * effective client side, only the local player is affected. Recipe changes go to the server-side
 * or client-side recipe book, depending on the player's type.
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

public class ClientProxy extends CommonProxy
{
    @Override
    public void register() {
        super.register();
        ModelRegistry.register();
        // Each of the first three entity classes is registered twice, once with a ready renderer
        // instance and once with a factory lambda.
        RenderingRegistry.registerEntityRenderingHandler(EntitySpinner.class, new RenderEntitySpinner(Minecraft.func_71410_x().func_175598_ae()));
        RenderingRegistry.registerEntityRenderingHandler(EntitySpinner.class, manager -> new RenderEntitySpinner(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityVendingMachine.class, new RenderVendingMachine(Minecraft.func_71410_x().func_175598_ae()));
        RenderingRegistry.registerEntityRenderingHandler(EntityVendingMachine.class, manager -> new RenderVendingMachine(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntitySlotMachine.class, new RenderSlotMachine(Minecraft.func_71410_x().func_175598_ae()));
        RenderingRegistry.registerEntityRenderingHandler(EntitySlotMachine.class, manager -> new RenderSlotMachine(manager));
        RenderingRegistry.registerEntityRenderingHandler(EntityWabbajack.class, new RenderWabba());
    }

    @Override
    public EntityPlayer getPlayer() {
        return Minecraft.func_71410_x().field_71439_g;
    }

    @Override
    void unlockRecipe(EntityPlayer player, IRecipe recipe) {
        // On the effective client side, a call for any player other than the local one returns
        // with no change; on the server side every player passes.
        if(FMLCommonHandler.instance().getEffectiveSide().isClient() && player != getPlayer()){
            return;
        }
        if (player instanceof EntityPlayerMP) {
            // A recipe is added only when the book reports it is not already there, so repeated
            // calls change nothing.
            if (!((EntityPlayerMP) player).func_192037_E().func_193830_f(recipe)) {
                ((EntityPlayerMP) player).func_192037_E().func_194073_a(recipe);
            }
        } else if (player instanceof EntityPlayerSP) {
            if (!((EntityPlayerSP) player).func_192035_E().func_193830_f(recipe)) {
                ((EntityPlayerSP) player).func_192035_E().func_194073_a(recipe);
            }
        }
    }

    @Override
    void lockRecipe(EntityPlayer player, IRecipe recipe){
        if(FMLCommonHandler.instance().getEffectiveSide().isClient() && player != getPlayer()){
            return;
        }
        if (player instanceof EntityPlayerMP) {
            // The reverse of unlockRecipe: a recipe is removed only when the book reports it is
            // present.
            if (((EntityPlayerMP) player).func_192037_E().func_193830_f(recipe)) {
                ((EntityPlayerMP) player).func_192037_E().func_193831_b(recipe);
            }
        } else if (player instanceof EntityPlayerSP) {
            if (((EntityPlayerSP) player).func_192035_E().func_193830_f(recipe)) {
                ((EntityPlayerSP) player).func_192035_E().func_193831_b(recipe);
            }
        }
    }

    /**
     * Uses the same local-player guard as the recipe methods, then hands the inventory to the
     * player's own display call.
     */
    public void showInventoryGui(EntityPlayer player, ISidedInventory ic) {
        if(FMLCommonHandler.instance().getEffectiveSide().isClient() && Minecraft.func_71410_x().field_71439_g != player){
            return;
        }
        player.func_71007_a(ic);
    }

    @Override
    public PlayerList getPlayerList() {
        return super.getPlayerList();
    }
}
