/*
 * Draws the spinner entity: its wheel groups turn about their centers on the X axis, the entity's
 * item stacks ride round with the wheel, and a ticker group tilts back as each slot passes. The
 * first renderer built fills a static cache of per-group bounds and centers under the "wheel" key.
 * The draw method reads that cache to pick pivot points. The wheel angle is extrapolated between
 * ticks but held at the entity's rotation limit.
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
     * Static cache shared by all instances, keyed by model key, then group name, then min, max and
     * center values.
     */
    public static Map<String, HashMap<String, HashMap<String, Double>>> centerPoints = new HashMap<String, HashMap<String, HashMap<String, Double>>>();
    
    public RenderEntitySpinner(RenderManager manager) {
        super(manager);
 
        // Computed only once; ModelRegistry.spinner must be loaded before the first renderer is
        // built.
        if (!centerPoints.containsKey("wheel")) {
            Set<GroupObject> groups = ModelRegistry.spinner;
            HashMap<String, HashMap<String, Double>> centerPoint = new HashMap<String, HashMap<String, Double>>();
            for (GroupObject go : groups) {

                // Bounds start at plus or minus 100000 so any real vertex replaces them; a group
                // sharing a name with an earlier one extends that earlier box.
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

                map.put("centerX", (minX + maxX) / 2);
                map.put("centerY", (minY + maxY) / 2);
                map.put("centerZ", (minZ + maxZ) / 2);

                centerPoint.put(go.name, map);
            }
            centerPoints.put("wheel", centerPoint);
        }
    }

    @Override
    protected ResourceLocation func_110775_a(EntitySpinner entity) {
        return new ResourceLocation("recipescramble:textures/" + "wheel" + ".png");
    }

    @Override
    public void func_76986_a(EntitySpinner entity, double x, double y, double z,
            float entityYaw, float partialTicks) {
        GL11.glPushMatrix();
        // Lifts the model 1.5 above the entity and turns it to 270 - yaw degrees about the
        // vertical axis.
        GL11.glTranslated(x, y + 1.5, z);
        GL11.glRotatef(180 - entityYaw + 90, 0, 1, 0);

        double wheelRotation = entity.wheelrotation;
        // With a positive limit the angle advances 10 degrees per tick of partialTicks but never
        // passes the limit: rotation 95, limit 100 and partialTicks 0.8 give min(100, 103) = 100.
        // Otherwise the stored rotation is used as is.
        if (entity.wheelrotationlimit > 0) {
            wheelRotation = Math.min(entity.wheelrotationlimit, entity.wheelrotation + (partialTicks * 10.0));
        }
        boolean rendered = false;
        for (GroupObject go : ModelRegistry.spinner) {

            GL11.glPushMatrix();

            // Translate to center, rotate about X, translate back, so the wheel spins in place.
            if (go.name.contains("wheel")) {
                HashMap<String, Double> cp = centerPoints.get("wheel").get(go.name);
                GL11.glTranslated(cp.get("centerX"), cp.get("centerY"), cp.get("centerZ"));
                GL11.glRotated(wheelRotation, 1, 0, 0);
                GL11.glTranslated(-cp.get("centerX"), -cp.get("centerY"), -cp.get("centerZ"));
                // The flag draws the stacks with the first wheel group only, even if several
                // groups match "wheel". They are drawn after the wheel rotation, so they turn with
                // it.
                if (!rendered) {
                    rendered = true;
                    // Render the stacks around the wheel, once:
                    GL11.glPushMatrix();
                    int count = 0;
                    GL11.glTranslated(cp.get("centerX"), cp.get("centerY"), cp.get("centerZ"));
                    for (ItemStack is : entity.stacks) {
                        GL11.glPushMatrix();
                        // Each stack sits 36 degrees further round, so ten fill one turn and an
                        // eleventh would land on the first. Each is then moved 0.25 out from the
                        // hub, scaled to a tenth and turned 90 degrees about Y.
                        double val = count * 36;
                        GL11.glRotated(val, 1, 0, 0);
                        GL11.glTranslated(0, 0.25, 0);
                        GL11.glScaled(0.1, 0.1, 0.1);
                        GL11.glRotated(90, 0, 1, 0);
                        Minecraft.func_71410_x().field_71460_t.field_78516_c.func_178099_a(entity, is, ItemCameraTransforms.TransformType.FIXED);
                        GL11.glPopMatrix();
                        count++;
                    }
                    GL11.glPopMatrix();
                }
            }
            if (go.name.contains("ticker")) {
                HashMap<String, Double> cp = centerPoints.get("wheel").get(go.name);
                // The ticker pivots about its top edge and tilts by -(angle % 36), so it sweeps
                // once per 36-degree slot and snaps back; e.g. angle 100 gives -28 degrees.
                GL11.glTranslated(cp.get("centerX"), cp.get("maxY"), cp.get("centerZ"));
                GL11.glRotated((-wheelRotation % 36), 1, 0, 0);
                GL11.glTranslated(-cp.get("centerX"), -cp.get("maxY"), -cp.get("centerZ"));
            }
            // Every group uses the same texture.
            Minecraft.func_71410_x().func_110434_K().func_110577_a(this.func_110775_a(entity)); // Texture
            go.render();
            GL11.glPopMatrix();
            
        }

        GL11.glPopMatrix();

    }

}
