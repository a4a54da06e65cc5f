/*
 * Client-side event handlers that draw a masked held item as a different display item, and that
 * swap the vanilla main menu, crafting recipe book and furnace screens for custom ones. For a
 * masked item, each Pre render event stores the real selected stack in backup and puts the display
 * stack from getMasked into the selected slot. The matching Post event puts backup back, so Pre
 * and Post must pair up with nothing else swapping in between. Hand rendering instead writes
 * ItemRenderer fields through reflection and leaves the inventory untouched.
 */
package net.calvetia.recipescramble;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButtonImage;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiCrafting;
import net.minecraft.client.gui.inventory.GuiFurnace;
import net.minecraft.client.gui.recipebook.GuiRecipeBook;
import net.minecraft.client.gui.recipebook.RecipeList;
import net.minecraft.client.renderer.ItemRenderer;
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
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.calvetia.recipescramble.utils.ReflectionUtils;

@Mod.EventBusSubscriber(value = Side.CLIENT,modid = "recipescramble")
public class ClientEventHandler {
  /**
   * A single shared holder for the real stack while a display stack sits in the inventory. The
   * player-render and hotbar events both use it, so one swap must be undone before the next one
   * starts.
   */
  static ItemStack backup = ItemStack.field_190927_a;
  /**
   * Display stacks keyed by lower-case mask type. Each type maps to one reused instance, which
   * lets holdingMasked recognise a swapped-in stack through equals.
   */
  static Map<String, ItemStack> maskedMap = new HashMap<>();

  @SubscribeEvent
  public static void renderPlayerEvent(RenderPlayerEvent.Pre event) {
    if (holdingMasked(event.getEntityPlayer())){
      backup = event.getEntityPlayer().field_71071_by.field_70462_a.get(event.getEntityPlayer().field_71071_by.field_70461_c);
      ItemStack masked = getMasked(backup);
      event.getEntityPlayer().field_71071_by.field_70462_a.set(event.getEntityPlayer().field_71071_by.field_70461_c, masked);
    }
  }

  /**
   * Picks the display item from the MaskType tag, defaulting to "infinity". An unknown type gets
   * the "infinity" item as well. The tag compound is read without a null check, so
   * the stack must carry NBT.
   */
  static ItemStack getMasked(ItemStack held) {
    String type = "infinity";
    if(held.func_77978_p().func_74764_b("MaskType"))
      type = held.func_77978_p().func_74779_i("MaskType").toLowerCase();
    // Example: a MaskType of Buster becomes buster. The first call stores a new bustersword stack
    // under buster, and later calls return that same instance.
    if(!maskedMap.containsKey(type)) {
      if(type.equals("infinity"))
        maskedMap.put(type, new ItemStack(CommonProxy.masked));
      else if(type.equals("buster"))
        maskedMap.put(type, new ItemStack(CommonProxy.bustersword));
      else if(type.equals("greatsword"))
        maskedMap.put(type, new ItemStack(CommonProxy.greatsword));
      else if(type.equals("trident"))
        maskedMap.put(type, new ItemStack(CommonProxy.trident));
      else if(type.equals("kiritosword"))
        maskedMap.put(type, new ItemStack(CommonProxy.kiritosword));
      else if(type.equals("energyweapon"))
        maskedMap.put(type, new ItemStack(CommonProxy.energyweapon));
      else
        maskedMap.put(type, new ItemStack(CommonProxy.masked));
    }
    return maskedMap.get(type);
  }

  @SubscribeEvent
  public static void renderPlayerEvent(RenderPlayerEvent.Post event) {
    // This test still passes after the Pre swap because the slot now holds the cached display
    // stack itself, which the first loop in holdingMasked matches.
    if (holdingMasked(event.getEntityPlayer()))
      event.getEntityPlayer().field_71071_by.field_70462_a.set(event.getEntityPlayer().field_71071_by.field_70461_c, backup);
  }

  @SubscribeEvent
  public static void renderHandEvent(RenderHandEvent event) {
    EntityPlayerSP clientPlayer = Minecraft.func_71410_x().field_71439_g; // client player
    if (holdingMasked( clientPlayer)) {
      ItemStack held = clientPlayer.field_71071_by.field_70462_a.get(clientPlayer.field_71071_by.field_70461_c);
      ItemStack masked = getMasked(held);

      // The display stack is written by name into the renderer's main-hand stack field, and both
      // equip-progress fields are pinned to 1.0f on every hand render event.
      ReflectionUtils.setPrivateFieldValue(ItemRenderer.class, Minecraft.func_71410_x().field_71460_t.field_78516_c, "equippedProgressMainHand", 1.0f);
      ReflectionUtils.setPrivateFieldValue(ItemRenderer.class, Minecraft.func_71410_x().field_71460_t.field_78516_c, "prevEquippedProgressMainHand", 1.0f);
      ReflectionUtils.setPrivateFieldValue(ItemRenderer.class, Minecraft.func_71410_x().field_71460_t.field_78516_c, "itemStackMainHand", masked);
    }
  }

  @SubscribeEvent
  public static void renderGameOverlayEvent(RenderGameOverlayEvent.Pre event) {
    EntityPlayerSP clientPlayer = Minecraft.func_71410_x().field_71439_g; // client player
    // Only the hotbar element swaps stacks; every other overlay element sees the real stack.
    if (holdingMasked(clientPlayer) && event.getType() == RenderGameOverlayEvent.ElementType.HOTBAR) {
      backup = clientPlayer.field_71071_by.field_70462_a.get(clientPlayer.field_71071_by.field_70461_c);
      ItemStack masked = getMasked(backup);
      clientPlayer.field_71071_by.field_70462_a.set(clientPlayer.field_71071_by.field_70461_c, masked);
    }
  }

  @SubscribeEvent
  public static void renderGameOverlayEvent(RenderGameOverlayEvent.Post event) {
    EntityPlayer player = Minecraft.func_71410_x().field_71439_g; // client player
    if(holdingMasked(player) && event.getType() == RenderGameOverlayEvent.ElementType.HOTBAR) {
      player.field_71071_by.field_70462_a.set(player.field_71071_by.field_70461_c, backup);
    }
  }

  /**
   * Returns true when the selected stack equals a cached display stack or carries an IsMasked tag
   * set to true. func_77942_o is checked first so that func_77978_p is read only when it returns
   * true.
   */
  public static boolean holdingMasked(EntityPlayer player) {
    ItemStack held = player.field_71071_by.field_70462_a.get(player.field_71071_by.field_70461_c);
    for(ItemStack is : maskedMap.values())
      if(held.equals(is))
        return true;
    if(held.func_77942_o() && held.func_77978_p().func_74764_b("IsMasked") && held.func_77978_p().func_74767_n("IsMasked"))
      return true;
    return false;
  }

  @SubscribeEvent
  public static void onModelRegister(ModelRegistryEvent event) {
    // Each initModel call has its own try block, so one failure does not skip the rest. Only a
    // failure for the masked item is printed; the others are dropped silently.
    try {
      CommonProxy.itemScroll.initModel();
    } catch(Throwable e) {
    }
    ;
    try {
      CommonProxy.spinner.initModel();
    } catch(Throwable e) {
    }
    ;
    try {
      CommonProxy.vending.initModel();
    } catch(Throwable e) {
    }
    ;
    try {
      CommonProxy.slotmachine.initModel();
    } catch(Throwable e) {
    }
    ;
    try {
      CommonProxy.masked.initModel();
    } catch(Throwable ex) {
      ex.printStackTrace();
    }
    try {
      CommonProxy.bustersword.initModel();
    } catch(Throwable e) {
    }
    ;
    try {
      CommonProxy.greatsword.initModel();
    } catch(Throwable e) {
    }
    ;
    try {
      CommonProxy.trident.initModel();
    } catch(Throwable e) {
    }

    ;
    try {
      CommonProxy.energyweapon.initModel();
    } catch(Throwable e) {
    }
    ;
    try {
      CommonProxy.kiritosword.initModel();
    } catch(Throwable e) {
    }
    ;
  }

  static int posx = 0;
  static int posy = 0;
  static Map<CreativeTabs, List<RecipeList>> cache = new HashMap<>();
  public static boolean hidden = true;

  static GuiRecipeBook last = null;
  @SubscribeEvent
  public static void initGuiEvent(GuiScreenEvent.InitGuiEvent evt) {
    // A CustomMainMenu fails the negated instanceof check, so the replacement screen is never
    // replaced again.
    if(evt.getGui() instanceof GuiMainMenu) {
      GuiMainMenu guiMainMenu = (GuiMainMenu)evt.getGui();
      if (!(guiMainMenu instanceof CustomMainMenu)) {
        // I want to override the main menu!
        Minecraft.func_71410_x().func_147108_a(new CustomMainMenu());
      }
    }
    if(evt.getGui() instanceof GuiCrafting) {
      // The recipe book is replaced through the recipeBookGui field unless it is already a
      // GuiCustomRecipeBook.
      GuiRecipeBook grb = ((GuiCrafting)evt.getGui()).func_194310_f();
      if (!(grb instanceof GuiCustomRecipeBook))
        ReflectionUtils.setPrivateFieldValue(GuiCrafting.class,evt.getGui(), "recipeBookGui", new GuiCustomRecipeBook());
    }
    if(evt.getGui() instanceof GuiFurnace) {
      GuiFurnace guiFurnace = (GuiFurnace)evt.getGui();
      // A plain furnace screen is rebuilt as a CustomFurnaceGui around the same tileFurnace
      // inventory, which is read by reflection. The current screen is then closed and the new one
      // opened. From here on, guiFurnace always refers to a CustomFurnaceGui, which the cast below
      // relies on.
      if (!(evt.getGui() instanceof CustomFurnaceGui)) {
        // I want to override the furnace!
        IInventory tileFurnace = (IInventory) ReflectionUtils.getPrivateFieldValue(GuiFurnace.class,evt.getGui(), "tileFurnace");
        guiFurnace = new CustomFurnaceGui(Minecraft.func_71410_x().field_71439_g.field_71071_by, tileFurnace);
        Minecraft.func_71410_x().func_147108_a(null); // close this gui
        Minecraft.func_71410_x().func_147108_a(guiFurnace); // load the other gui
      }

      List buttonList = (List) ReflectionUtils.getPrivateFieldValue(GuiScreen.class, guiFurnace, "buttonList");
      // Buttons are added only to an empty list, so a screen that already has buttons does not get
      // a second recipe panel. The panel sits in the list as a button with id 0, and the image
      // button with id 1 flips the static hidden flag on each press. The screen is then
      // re-initialised.
      if(buttonList != null && buttonList.isEmpty()) {
        FurnaceRecipesGui frg = new FurnaceRecipesGui(0, 0, 0, (CustomFurnaceGui)guiFurnace, buttonList); // this recipe gui
        buttonList.add(frg); // gui is a button
        final ResourceLocation CRAFTING_TABLE_GUI_TEXTURES = new ResourceLocation("textures/gui/container/crafting_table.png");
        GuiButtonImage recipeButton = new GuiButtonImage(1, 0, 0, 20, 18, 0, 168, 19, CRAFTING_TABLE_GUI_TEXTURES) {
          @Override
          public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
            if (super.func_146116_c(mc, mouseX, mouseY)) {
              hidden = !hidden;
              return true;
            }
            return false;
          }
        };
        buttonList.add(recipeButton);
        guiFurnace.func_73866_w_(); // reinit our furnace after that fiasco ;)
      }
    }
  }

}
