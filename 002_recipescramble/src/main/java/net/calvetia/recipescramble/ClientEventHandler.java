/*
 * Client-side Forge handlers make a "masked" held item look like another item. Around player
 * rendering and the hotbar overlay, the selected slot is swapped for a substitute in each Pre
 * event and restored from the shared backup in the matching Post event, while the first-person
 * renderer's private fields are overwritten on every hand render. getMasked builds and caches one
 * substitute per mask type and carries over the damage ratio. The class also registers item
 * models, replaces the main menu, the crafting recipe book and the furnace screen with custom
 * versions, and adds a button that flips the shared hidden flag.
 */
package net.calvetia.recipescramble;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButtonImage;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiCrafting;
import net.minecraft.client.gui.inventory.GuiFurnace;
import net.minecraft.client.gui.recipebook.GuiRecipeBook;
import net.minecraft.client.gui.recipebook.RecipeList;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.calvetia.utils.ReflectionUtils;

@Mod.EventBusSubscriber(value = Side.CLIENT, modid = "recipescramble")
public class ClientEventHandler {

    /**
     * This one slot is shared by both Pre/Post pairs; each Pre must reach its Post before another
     * Pre overwrites it, or the real stack is lost from the inventory.
     */
    static ItemStack backup = ItemStack.field_190927_a;
    /**
     * The map is keyed by lower-case mask type, and every getMasked call replaces the stored stack
     * with a fresh one carrying the current damage.
     */
    static Map<String, ItemStack> maskedMap = new HashMap<>();

    @SubscribeEvent
    public static void renderPlayerEvent(RenderPlayerEvent.Pre event){
        if(holdingMasked(event.getEntityPlayer())){
            backup = event.getEntityPlayer().field_71071_by.field_70462_a.get(event.getEntityPlayer().field_71071_by.field_70461_c);
            ItemStack masked = getMasked(backup);
            event.getEntityPlayer().field_71071_by.field_70462_a.set(event.getEntityPlayer().field_71071_by.field_70461_c, masked);
        }
    }

    /**
     * The held stack must carry a tag, because it is read here without a check; a type that
     * matches none of the named cases is resolved with GameRegistry.makeItemStack, using the type
     * as a registry name.
     */
    static ItemStack getMasked(ItemStack held){
        String type = "infinity"; //default value
        if(held.func_77978_p().func_74764_b("MaskType")){
            type = held.func_77978_p().func_74779_i("MaskType").toLowerCase();
        }
        if(!maskedMap.containsKey(type)) {
            if (type.equals("infinity")) {
                maskedMap.put(type, new ItemStack(CommonProxy.masked));
            } else if (type.equals("buster")) {
                maskedMap.put(type, new ItemStack(CommonProxy.bustersword));
            } else if (type.equals("greatsword")) {
                maskedMap.put(type, new ItemStack(CommonProxy.greatsword));
            } else if (type.equals("trident")) {
                maskedMap.put(type, new ItemStack(CommonProxy.trident));
            } else if (type.equals("kiritosword")) {
                maskedMap.put(type, new ItemStack(CommonProxy.kiritosword));
            } else if (type.equals("energyweapon")) {
                maskedMap.put(type, new ItemStack(CommonProxy.energyweapon));
            } else {
                maskedMap.put(type, GameRegistry.makeItemStack(type, 0, 1, null));
            }
        }
        ItemStack cached = maskedMap.get(type);
        // A held item at damage 50 of max 200 gives a ratio of 0.25, so a substitute whose max
        // damage is 1000 gets damage round(250) = 250.
        float ratio = (float) held.func_77952_i() / (float) held.func_77958_k();
        // The cached instance is replaced on every call, so the stack returned can differ from one
        // frame to the next.
        maskedMap.put(type, new ItemStack(cached.func_77973_b(), 1, Math.round(((float)cached.func_77958_k())*ratio)));
        return maskedMap.get(type);
    }

    @SubscribeEvent
    public static void renderPlayerEvent(RenderPlayerEvent.Post event){
        // The slot now holds the instance stored in maskedMap, so the map loop in holdingMasked
        // still matches it and the restore runs.
        if(holdingMasked(event.getEntityPlayer())){
            event.getEntityPlayer().field_71071_by.field_70462_a.set(event.getEntityPlayer().field_71071_by.field_70461_c, backup);
        }
    }

    @SubscribeEvent
    public static void renderHandEvent(RenderHandEvent event){
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        if(holdingMasked(player)){
            ItemStack held = player.field_71071_by.field_70462_a.get(player.field_71071_by.field_70461_c);
            ItemStack masked = getMasked(held);
            // All three renderer fields are set on every hand render, so the first-person view
            // draws the substitute at full equip progress, not the real stack.
            ReflectionUtils.setPrivateFieldValue(ItemRenderer.class, Minecraft.func_71410_x().field_71460_t.field_78516_c, "equippedProgressMainHand", 1.0f);
            ReflectionUtils.setPrivateFieldValue(ItemRenderer.class, Minecraft.func_71410_x().field_71460_t.field_78516_c, "prevEquippedProgressMainHand", 1.0f);
            ReflectionUtils.setPrivateFieldValue(ItemRenderer.class, Minecraft.func_71410_x().field_71460_t.field_78516_c, "itemStackMainHand", masked);
        }
    }

    @SubscribeEvent
    public static void renderGameOverlayEvent(RenderGameOverlayEvent.Pre event){
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        // Only the hotbar element triggers the swap, so other overlay elements see the real stack.
        if(holdingMasked(player) && event.getType() == RenderGameOverlayEvent.ElementType.HOTBAR) {
            backup = player.field_71071_by.field_70462_a.get(player.field_71071_by.field_70461_c);
            ItemStack masked = getMasked(backup);
            player.field_71071_by.field_70462_a.set(player.field_71071_by.field_70461_c, masked);
        }
    }

    @SubscribeEvent
    public static void renderGameOverlayEvent(RenderGameOverlayEvent.Post event){
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        if(holdingMasked(player) && event.getType() == RenderGameOverlayEvent.ElementType.HOTBAR){
            player.field_71071_by.field_70462_a.set(player.field_71071_by.field_70461_c, backup);
        }
    }

    /**
     * Returns true for a cached substitute instance, which lets Post handlers recognise the
     * swapped-in stack, or for a real stack whose tag has IsMasked set to true. A stack without a
     * tag returns false before its tag is read.
     */
    public static boolean holdingMasked(EntityPlayer player){
        ItemStack held = player.field_71071_by.field_70462_a.get(player.field_71071_by.field_70461_c);
        for(ItemStack is : maskedMap.values()){
            if(held.equals(is)){
                return true;
            }
        }
        if(!held.func_77942_o()){
            return false;
        }
        if(held.func_77978_p().func_74764_b("IsMasked") && held.func_77978_p().func_74767_n("IsMasked")){
            return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void onModelRegister(ModelRegistryEvent event)
    {
        // Any failure while registering a model is printed, and every registration after it in
        // this block is skipped.
        try {
            CommonProxy.itemScroll.initModel();
            CommonProxy.itemblockwalkScroll.initModel();
            CommonProxy.spinner.initModel();
            CommonProxy.vending.initModel();
            CommonProxy.slotmachine.initModel();
            CommonProxy.masked.initModel();
            CommonProxy.bustersword.initModel();
            CommonProxy.greatsword.initModel();
            CommonProxy.trident.initModel();
            CommonProxy.energyweapon.initModel();
            CommonProxy.kiritosword.initModel();
            CommonProxy.dupemobsscroll.initModel();
            CommonProxy.defaultrecipescroll.initModel();
            CommonProxy.randomitemscroll.initModel();
            CommonProxy.randomenchantscroll.initModel();
            CommonProxy.dupeharvestscroll.initModel();
            CommonProxy.randomteleportscroll.initModel();
            CommonProxy.randomweaponscroll.initModel();
            CommonProxy.randomprojectilescroll.initModel();
            CommonProxy.unknown.initModel();
            CommonProxy.wabbajack.initModel();
            CommonProxy.cheese.initModel();
            CommonProxy.bossrandomizer.initModel();
            // The random-drops item gets a direct inventory model location instead of an initModel
            // call.
            ModelLoader.setCustomModelResourceLocation(CommonProxy.itemRandomdrops, 0, new ModelResourceLocation(new ResourceLocation("recipescramble", "randomdrops"), "inventory"));
            CommonProxy.randomadminweaponscroll.initModel();
            CommonProxy.hardcorearmorfeet.initModel();
            CommonProxy.hardcorearmorlegs.initModel();
            CommonProxy.hardcorearmorchest.initModel();
            CommonProxy.hardcorearmorhead.initModel();
            CommonProxy.randomarmorfeet.initModel();
            CommonProxy.randomarmorlegs.initModel();
            CommonProxy.randomarmorchest.initModel();
            CommonProxy.randomarmorhead.initModel();
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    static int posx = 0;
    static int posy = 0;

    static Map<CreativeTabs, List<RecipeList>> cache = new HashMap<>();



    /**
     * Starts true; the furnace screen's recipe button flips it on each press.
     */
    public static boolean hidden = true;

    static GuiRecipeBook last = null;


    @SubscribeEvent
    public static void initGuiEvent(GuiScreenEvent.InitGuiEvent evt) {
        if (evt.getGui() instanceof GuiMainMenu) {
            GuiMainMenu guiMainMenu = (GuiMainMenu) evt.getGui();
            // The replacement is itself a GuiMainMenu, so its own init event reaches this check
            // and is let through; without the guard the menu would be replaced again and again.
            if (!(guiMainMenu instanceof CustomMainMenu)) {
                Minecraft.func_71410_x().func_147108_a(new CustomMainMenu());
            }
        }

        if (evt.getGui() instanceof GuiCrafting) {
            GuiRecipeBook grb = ((GuiCrafting) evt.getGui()).func_194310_f();
            if (!(grb instanceof GuiCustomRecipeBook)) {
                // The private recipeBookGui field is set through reflection, and only when it does
                // not already hold the custom book.
                ReflectionUtils.setPrivateFieldValue(GuiCrafting.class, evt.getGui(), "recipeBookGui", new GuiCustomRecipeBook());
            }
        }

        if (evt.getGui() instanceof GuiFurnace) {
            GuiFurnace guiFurnace = (GuiFurnace) evt.getGui();
            if (!(evt.getGui() instanceof CustomFurnaceGui)) {
                // The furnace inventory is read from the vanilla screen so the custom screen can
                // open on the same inventory; the current screen is cleared before the replacement
                // is shown.
                IInventory tileFurnace = (IInventory) ReflectionUtils.getPrivateFieldValue(GuiFurnace.class, evt.getGui(), "tileFurnace");
                guiFurnace = new CustomFurnaceGui(Minecraft.func_71410_x().field_71439_g.field_71071_by, tileFurnace);
                Minecraft.func_71410_x().func_147108_a(null);
                Minecraft.func_71410_x().func_147108_a(guiFurnace);
            }
            // This reads the button list of whichever furnace screen is now in use; buttons are
            // added only when the list is empty, so a screen that already has them gets no
            // duplicates.
            List buttonList = (List) ReflectionUtils.getPrivateFieldValue(GuiScreen.class, guiFurnace, "buttonList");
            if (buttonList != null && buttonList.isEmpty()) {
                // The cast assumes guiFurnace is a CustomFurnaceGui at this point, either from the
                // replacement above or because the event's screen already was one.
                FurnaceRecipesGui frg = new FurnaceRecipesGui(0,0,0,(CustomFurnaceGui) guiFurnace, buttonList);
                buttonList.add(frg);
                ResourceLocation CRAFTING_TABLE_GUI_TEXTURES = new ResourceLocation("textures/gui/container/crafting_table.png");
                // A 20x18 button drawn from the crafting-table texture at (0, 168), with its hover
                // image 19 pixels lower, placed at 0,0 here.
                GuiButtonImage recipeButton = new GuiButtonImage(1, 0, 0, 20, 18, 0, 168, 19, CRAFTING_TABLE_GUI_TEXTURES) {
                    @Override
                    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
                        // hidden is flipped, and true returned, only when the base class reports
                        // the press.
                        if (super.func_146116_c(mc, mouseX, mouseY)) {
                            ClientEventHandler.hidden = !ClientEventHandler.hidden;
                            return true;
                        }
                        return false;
                    }
                };

                buttonList.add(recipeButton);
                // Re-runs the screen's init now that both buttons are in its list.
                guiFurnace.func_73866_w_();
            }
        }
    }
}
