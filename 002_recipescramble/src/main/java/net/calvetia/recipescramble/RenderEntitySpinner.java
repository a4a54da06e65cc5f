/*
 * Draws the spinner model from ModelRegistry.spinner, turning its wheel groups about their own
 * centres, ticking the ticker group and placing up to ten item stacks around the wheel. The
 * constructor measures each group's axis-aligned bounds once and caches them in the static
 * centerPoints map under "wheel", keyed by group name. The render method reads these pivots every
 * frame, so a renderer must be constructed before rendering, and every group whose name contains
 * "wheel" or "ticker" needs an entry there.
 */
package net.calvetia.recipescramble;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.calvetia.client.model.obj.Face;
import net.calvetia.client.model.obj.GroupObject;
import net.calvetia.client.model.obj.Vertex;

import org.lwjgl.opengl.GL11;

public class RenderEntitySpinner extends Render<EntitySpinner> {

    /**
     * Model key, then group name, then bound values: minX, minY, minZ, maxX, maxY, maxZ and the
     * derived centerX, centerY, centerZ.
     */
    public static Map<String, HashMap<String, HashMap<String, Double>>> centerPoints = new HashMap<>();

    public RenderEntitySpinner(RenderManager manager) {
        super(manager);
        // The cache is static, so later instances reuse the bounds instead of walking the vertices
        // again.
        if (!centerPoints.containsKey("wheel")) {
            Set<GroupObject> groups = ModelRegistry.spinner;
            HashMap<String, HashMap<String, Double>> csp = new HashMap<>();
            for (GroupObject go : groups) {
                // Start values lie outside any expected coordinate so the first vertex replaces
                // them; a group with no vertices keeps them and gets a center of 0.
                double minX = 100000, maxX = -100000, minY = 100000, maxY = -100000, minZ = 100000, maxZ = -100000;
                // Groups sharing a name continue from the earlier bounds, so the stored box covers
                // all of them.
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
                // Each center is the midpoint of its bounds, for example minX -0.5 and maxX 0.5
                // give centerX 0.0.
                map.put("centerX", (minX + maxX) / 2);
                map.put("centerY", (minY + maxY) / 2);
                map.put("centerZ", (minZ + maxZ) / 2);

                csp.put(go.name, map);
            }
            centerPoints.put("wheel", csp);
        }
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntitySpinner entity) {
        return new ResourceLocation("recipescramble:textures/wheel.png");
    }

    @Override
    public void func_76986_a(EntitySpinner entity, double x, double y, double z, float entityYaw, float partialTicks) {
        GL11.glPushMatrix();
        GL11.glTranslated(x, y + 1.5, z);
        GL11.glRotatef(180.0F - entityYaw + 90.0F, 0.0F, 1.0F, 0.0F);
        double wheelRotation = entity.wheelrotation;
        // With a positive limit the angle is interpolated at ten degrees per tick but capped at
        // the limit: wheelrotation 100, partialTicks 0.5 and limit 120 give 105; otherwise the
        // stored angle is used as is.
        if (entity.wheelrotationlimit > 0) {
            wheelRotation = Math.min(entity.wheelrotationlimit, entity.wheelrotation + partialTicks * 10.0);
        }
        boolean rendered = false;
        for (GroupObject go : ModelRegistry.spinner) {
            HashMap<String, Double> cp;
            GL11.glPushMatrix();
            if (go.name.contains("wheel")) {
                cp = centerPoints.get("wheel").get(go.name);
                // Translating to the center, rotating about X and translating back spins the group
                // about its own center rather than the model origin.
                GL11.glTranslated(cp.get("centerX"), cp.get("centerY"), cp.get("centerZ"));
                GL11.glRotated(wheelRotation, 1, 0, 0);
                GL11.glTranslated(-cp.get("centerX"), -cp.get("centerY"), -cp.get("centerZ"));

                // Items are drawn only with the first wheel group found, positioned from its
                // center and inside its rotation so they turn with the wheel.
                if (rendered == false) {
                    rendered = true;
                    GL11.glPushMatrix();
                    GL11.glTranslated(cp.get("centerX"), cp.get("centerY"), cp.get("centerZ"));
                    {
                        for (int i = 0; i < 10; i++) {
                            if (entity.stacks.size() > i) {
                                ItemStack is = entity.stacks.get(i);
                                GL11.glPushMatrix();
                                {
                                    // Ten slots at 36 degrees each fill the full circle; each
                                    // stack is pushed 0.25 out from the hub and shrunk to a tenth.
                                    double angle = i * 36;
                                    GL11.glRotated(angle, 1, 0, 0);
                                    GL11.glTranslated(0, 0.25, 0);
                                    GL11.glScaled(0.1, 0.1, 0.1);
                                    GL11.glRotated(90, 0, 1, 0);
                                    Minecraft.func_71410_x().field_71460_t.field_78516_c.func_178099_a(entity, is, ItemCameraTransforms.TransformType.FIXED);
                                }
                                GL11.glPopMatrix();
                            }
                        }
                    }
                    GL11.glPopMatrix();
                }
            }
            // A group whose name holds both words gets both rotations.
            if (go.name.contains("ticker")) {
                cp = centerPoints.get("wheel").get(go.name);
                // The ticker pivots about its top edge at maxY; Java's remainder keeps the sign,
                // so wheelRotation 50 gives -14 and the ticker snaps back every 36 degrees, once
                // per item slot.
                GL11.glTranslated(cp.get("centerX"), cp.get("maxY"), cp.get("centerZ"));
                GL11.glRotated((-wheelRotation) % 36, 1, 0, 0);
                GL11.glTranslated(-cp.get("centerX"), -cp.get("maxY"), -cp.get("centerZ"));

            }
            Minecraft.func_71410_x().func_110434_K().func_110577_a(func_110775_a(entity));

            go.render();
            GL11.glPopMatrix();
        }
        GL11.glPopMatrix();
    }
}
