/*
 * Draws the vending machine model from ModelRegistry.vending, then a small pulsing green display
 * panel with the entity's requiredItem in front of it. The constructor measures every model
 * group's axis-aligned bounds once and caches them in the static centerPoints map under "vending",
 * keyed by group name. Each frame the model is placed 1.90 above the entity position and turned by
 * its yaw, and the panel and item are drawn inside that same transform, so they move with the
 * machine. renderFrontFace supplies the flat colored quad for the panel.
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

    public static Map<String, HashMap<String, HashMap<String, Double>>> centerPoints = new HashMap<>();

    public RenderVendingMachine(RenderManager manager) {
        super(manager);
        // The static cache is filled by the first instance only; later instances skip the vertex
        // walk.
        if (!centerPoints.containsKey("vending")) {
            Set<GroupObject> groups = ModelRegistry.vending;
            HashMap<String, HashMap<String, Double>> csp = new HashMap<>();
            for (GroupObject go : groups) {
                // Start values lie beyond any expected coordinate so the first vertex replaces
                // them; groups sharing a name widen the box already stored for that name.
                double minX = 100000, maxX = -100000, minY = 100000, maxY = -100000, minZ = 100000, maxZ = -100000;
                if (csp.containsKey(go.name)) {
                    HashMap<String, Double> coord = csp.get(go.name);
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
                HashMap<String, Double> map = new HashMap<>();
                map.put("minX", minX);
                map.put("minY", minY);
                map.put("minZ", minZ);
                map.put("maxX", maxX);
                map.put("maxY", maxY);
                map.put("maxZ", maxZ);
                // Centers are midpoints, for example minY 0.0 and maxY 2.0 give centerY 1.0.
                map.put("centerX", (minX + maxX) / 2);
                map.put("centerY", (minY + maxY) / 2);
                map.put("centerZ", (minZ + maxZ) / 2);

                csp.put(go.name, map);
            }
            centerPoints.put("vending", csp);
        }
    }

    /**
     * Panel rectangle, 1.5 wide and 1.0 tall before the 0.1 scale applied in rendering; only its
     * face at the largest z is drawn.
     */
    AxisAlignedBB lcdBackground = new AxisAlignedBB(-0.75, -0.5, -0.5, 0.75, 0.5, -0.1);
    /**
     * Green components in the 0 to 1 range, computed once and multiplied by the pulse brightness
     * each frame.
     */
    private static final float[] LCD_COLOR = new Color(16, 113, 12).getColorComponents(null);

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityVendingMachine entity) {
        return new ResourceLocation("recipescramble:textures/vending.png");
    }

    @Override
    public void func_76986_a(EntityVendingMachine entity, double x, double y, double z, float entityYaw, float partialTicks) {
        GL11.glPushMatrix();
        GL11.glTranslated(x, y + 1.90, z);
        GL11.glRotatef(180.0F - entityYaw - 90.0F, 0.0F, 1.0F, 0.0F);
        for (GroupObject go : ModelRegistry.vending) {
            GL11.glPushMatrix();
            {
                Minecraft.func_71410_x().func_110434_K().func_110577_a(func_110775_a(entity));
                go.render();
            }
            GL11.glPopMatrix();
        }
        // Pulsing brightness factor for the display, between 0.5 and 0.75
        double brightness = (Math.sin(System.currentTimeMillis() / 1000D) + 1D) / 2D;
        // The sine of the time in seconds completes a cycle about every 6.3 seconds; when it is 0
        // the value goes 0.5, then 0.125 after this division, then 0.625.
        brightness /= 4;
        brightness += 0.5;
        GL11.glPushMatrix();
        {
            // These offsets, the scale and the turn place the panel within the model's frame;
            // after the 0.1 scale the panel measures 0.15 by 0.1.
            GL11.glTranslated(0.49, -0.38, -0.35);
            GL11.glScaled(0.1, 0.1, 0.1);
            GL11.glRotated(90, 0, 1, 0);
            // Texturing is off while the flat panel is drawn so only the tint colors it, and back
            // on before the item, which needs its texture.
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            renderFrontFace(this.lcdBackground, 0.0, 0.0, 0.0, (float) brightness * LCD_COLOR[0], (float) brightness * (LCD_COLOR[1]), (float) brightness * LCD_COLOR[2], 1.0f);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            // The item is drawn in the same scaled and rotated frame as the panel, so it sits over
            // the display.
            Minecraft.func_71410_x().field_71460_t.field_78516_c.func_178099_a(entity, entity.requiredItem, ItemCameraTransforms.TransformType.FIXED);
        }
        GL11.glPopMatrix();

        GL11.glPopMatrix();
    }

    /**
     * Draws one quad of the box: all four corners take the same z field and normal (0, 0, 1),
     * while x and y alternate between two fields each, giving the box's full width and height. The
     * x, y, z arguments offset the vertices, and the same offset call is repeated with zeros after
     * drawing so the offset does not carry over; red, green, blue and alpha tint the quad.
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
        bufferbuilder.func_178969_c(0.0d, 0.0d, 0.0d);
        GlStateManager.func_179098_w();
    }
}
