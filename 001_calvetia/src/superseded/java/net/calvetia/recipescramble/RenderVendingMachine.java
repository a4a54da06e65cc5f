/*
 * Draws the vending machine model, then a pulsing tinted screen panel with the entity's required
 * item in front of it. The constructor fills a static cache of per-group bounds and centers under
 * the "vending" key, computed once and shared by every instance. The draw method renders every
 * group with one texture and no per-group transform. Screen brightness follows the system clock,
 * not entity state, so every machine pulses in step.
 */
package net.calvetia.recipescramble;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.calvetia.client.model.obj.Face;
import net.calvetia.client.model.obj.GroupObject;
import net.calvetia.client.model.obj.Vertex;

import org.lwjgl.opengl.GL11;

public class RenderVendingMachine extends Render<EntityVendingMachine> {

    /**
     * Static cache keyed by model key, then group name, then min, max and center values.
     */
    public static Map<String, HashMap<String, HashMap<String, Double>>> centerPoints = new HashMap<String, HashMap<String, HashMap<String, Double>>>();

    public RenderVendingMachine(RenderManager manager) {
        super(manager);

        // Computed once; ModelRegistry.vending must be loaded before the first renderer is built.
        if (!centerPoints.containsKey("vending")) {
            Set<GroupObject> groups = ModelRegistry.vending;
            HashMap<String, HashMap<String, Double>> centerPoint = new HashMap<String, HashMap<String, Double>>();
            for (GroupObject go : groups) {

                // Bounds start at plus or minus 100000 so the first vertex replaces them; a name
                // seen twice extends the earlier box.
                double minX = 100000;
                double maxX = -100000;
                double minY = 100000;
                double maxY = -100000;
                double minZ = 100000;
                double maxZ = -100000;
                if (centerPoint.containsKey(go.name)) {
                    HashMap<String, Double> coord = centerPoint.get(go.name);
                    minX = coord.get("minX");
                    maxX = coord.get("maxX");
                    minY = coord.get("minY");
                    maxY = coord.get("maxY");
                    minZ = coord.get("minZ");
                    maxZ = coord.get("maxZ");
                }
                for (Face face : go.faces) {
                    for (Vertex vert : face.vertices) {
                        if (vert.x < minX) {
                            minX = vert.x;
                        }
                        if (vert.y < minY) {
                            minY = vert.y;
                        }
                        if (vert.z < minZ) {
                            minZ = vert.z;
                        }

                        if (vert.x > maxX) {
                            maxX = vert.x;
                        }
                        if (vert.y > maxY) {
                            maxY = vert.y;
                        }
                        if (vert.z > maxZ) {
                            maxZ = vert.z;
                        }
                    }
                }
                HashMap<String, Double> map = new HashMap<String, Double>();
                map.put("minX", minX);
                map.put("minY", minY);
                map.put("minZ", minZ);
                map.put("maxX", maxX);
                map.put("maxY", maxY);
                map.put("maxZ", maxZ);

                // Center is the box midpoint, e.g. minY 0 and maxY 2 give centerY 1.
                map.put("centerX", (minX + maxX) / 2);
                map.put("centerY", (minY + maxY) / 2);
                map.put("centerZ", (minZ + maxZ) / 2);

                centerPoint.put(go.name, map);
            }
            centerPoints.put("vending", centerPoint);
        }
    }

    /**
     * Screen quad in model units, 1.5 wide and 1 high with its front at z = -0.1; after the 0.1
     * scale in the draw method it is 0.15 by 0.1.
     */
    AxisAlignedBB lcdBackground = new AxisAlignedBB(-0.75, -0.5, -0.5, 0.75, 0.5, -0.1);

    /**
     * RGB components as floats from 0 to 1, e.g. 0x71 / 255 is about 0.443 for the green channel.
     */
    private static final float[] LCD_COLOR = new Color(0x10, 0x71, 0x0C).getColorComponents(null);
    
    @Override
    protected ResourceLocation func_110775_a(EntityVendingMachine entity) {
        return new ResourceLocation("recipescramble:textures/" + "vending" + ".png");
    }

    @Override
    public void func_76986_a(EntityVendingMachine entity, double x, double y, double z,
            float entityYaw, float partialTicks) {
        GL11.glPushMatrix();
        // Lifts the model 1.9 above the entity and turns it to 90 - yaw degrees about the vertical
        // axis.
        GL11.glTranslated(x, y + 1.9, z);
        GL11.glRotatef(180 - entityYaw - 90, 0, 1, 0);
        for (GroupObject go : ModelRegistry.vending) {
            GL11.glPushMatrix();
                Minecraft.func_71410_x().func_110434_K().func_110577_a(this.func_110775_a(entity)); // Texture
                go.render();
            GL11.glPopMatrix();
        }
        
        // Brightness runs from 0.5 to 0.75: the sine of clock seconds is shifted to 0..1,
        // quartered and raised by 0.5, repeating about every 6.3 seconds; a sine of 0 gives 0.625.
        double brightness = (Math.sin(System.currentTimeMillis() / 1000d) + 1) / 2;
        brightness = brightness / 4;
        brightness = brightness + 0.5;
        GL11.glPushMatrix();
            // Moves to the screen offset, shrinks to a tenth and turns 90 degrees about Y; the
            // panel and the item share this transform.
            GL11.glTranslated(0.49, -0.38, -0.35);
            GL11.glScaled(0.1, 0.1, 0.1);
            GL11.glRotated(90, 0, 1, 0);
            // Texturing is off while the flat panel is drawn so only the tint shows, and is turned
            // back on before the item is drawn.
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            // Each colour channel is scaled by brightness, e.g. 0.443 * 0.625 gives about 0.277
            // for green.
            renderFrontFace(lcdBackground, 0, 0, 0, (float) brightness * LCD_COLOR[0], (float) brightness * LCD_COLOR[1], (float) brightness * LCD_COLOR[2], 1);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            Minecraft.func_71410_x().field_71460_t.field_78516_c.func_178099_a(entity, entity.requiredItem, ItemCameraTransforms.TransformType.FIXED);
        GL11.glPopMatrix();
        GL11.glPopMatrix();
    }

    /**
     * Draws one face of the box only: a single quad on its max-Z side, with corners at its min and
     * max X and Y and a +Z normal, tinted by the given colour. x, y and z offset the shared buffer
     * and are reset to 0 afterwards, so later users of the buffer are not shifted.
     */
    public void renderFrontFace(AxisAlignedBB boundingBox, double x, double y, double z, float red, float green, float blue, float alpha) {
        GlStateManager.func_179090_x();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        GlStateManager.func_179131_c(red, green, blue, alpha);
        bufferbuilder.func_178969_c(x, y, z);
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181708_h);
        bufferbuilder.func_181662_b(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72334_f).func_181663_c(0.0F, 0.0F, 1.0F).func_181675_d();
        bufferbuilder.func_181662_b(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72334_f).func_181663_c(0.0F, 0.0F, 1.0F).func_181675_d();
        bufferbuilder.func_181662_b(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72334_f).func_181663_c(0.0F, 0.0F, 1.0F).func_181675_d();
        bufferbuilder.func_181662_b(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72334_f).func_181663_c(0.0F, 0.0F, 1.0F).func_181675_d();
        tessellator.func_78381_a();
        bufferbuilder.func_178969_c(0.0D, 0.0D, 0.0D);
        GlStateManager.func_179098_w();
        
    }

}
