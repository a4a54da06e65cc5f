/*
 * Draws the slot machine entity from a grouped model, turning its three wheels and its handle by
 * the entity's roll values. The first renderer built measures each model group's bounds and center
 * into a static cache that all instances share. The draw method reads those points so each part
 * spins about its own pivot. Each group is drawn inside its own matrix push, so one part's
 * transform never carries into the next.
 */
package net.calvetia.recipescramble;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.calvetia.client.model.obj.Face;
import net.calvetia.client.model.obj.GroupObject;
import net.calvetia.client.model.obj.Vertex;

import org.lwjgl.opengl.GL11;

public class RenderSlotMachine extends Render<EntitySlotMachine> {

    /**
     * Static cache keyed by model key, then group name, then min, max and center per axis; filled
     * once per model key and reused by later renderers.
     */
    public static Map<String, HashMap<String, HashMap<String, Double>>> centerPoints = new HashMap<String, HashMap<String, HashMap<String, Double>>>();

    public RenderSlotMachine(RenderManager manager) {
        super(manager);
        // ModelRegistry.slotmachine must already be loaded when the first renderer is built, since
        // its groups are iterated here.
        if (!centerPoints.containsKey("slotmachine")) {
            Set<GroupObject> groups = ModelRegistry.slotmachine;
            HashMap<String, HashMap<String, Double>> centerPoint = new HashMap<String, HashMap<String, Double>>();
            for (GroupObject go : groups) {

                // Bounds start at plus or minus 100000 so the first vertex replaces them; a group
                // with no vertices keeps them and gets a center of 0 on each axis.
                double minX = 100000;
                double maxX = -100000;
                double minY = 100000;
                double maxY = -100000;
                double minZ = 100000;
                double maxZ = -100000;
                // If two groups share a name, the later one starts from the earlier one's bounds,
                // so the stored box covers both.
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

                // Center is the midpoint of the box, e.g. minX -0.5 and maxX 0.25 give centerX
                // -0.125.
                map.put("centerX", (minX + maxX) / 2);
                map.put("centerY", (minY + maxY) / 2);
                map.put("centerZ", (minZ + maxZ) / 2);

                centerPoint.put(go.name, map);
            }
            centerPoints.put("slotmachine", centerPoint);
        }
    }

    @Override
    protected ResourceLocation func_110775_a(EntitySlotMachine entity) {
        return new ResourceLocation("recipescramble:textures/" + "slotmachine" + ".png");
    }

    /**
     * Second texture, bound only for groups whose name contains "logo".
     */
    ResourceLocation label = new ResourceLocation("recipescramble:textures/slotmachine2.png");
    
    @Override
    public void func_76986_a(EntitySlotMachine entity, double x, double y, double z,
            float entityYaw, float partialTicks) {
        GL11.glPushMatrix();
        // Lifts the model 1.9 above the entity position and turns it to 90 - yaw degrees about the
        // vertical axis.
        GL11.glTranslated(x, y + 1.9, z);
        GL11.glRotatef(180 - entityYaw - 90, 0, 1, 0);

        // Parse for each part we need to render
        double rotation = ((entity.roll / 360.0) * 2 * Math.PI);
        double rotation1 = entity.roll1;
        double rotation2 = entity.roll2;
        double rotation3 = entity.roll3;

        // While running, angles are extrapolated by partialTicks. The handle roll gains 18 degrees
        // per tick until roll reaches 359. The wheels gain 36, 52 and 44 degrees per tick, so the
        // three reels spin at different rates.
        if (entity.running) {
            if (entity.roll < 359) {
                rotation = (((entity.roll + (18 * partialTicks)) / 360.0) * 2 * Math.PI);
            }
            rotation1 = entity.roll1 + (9.0 * partialTicks) * 4.0;
            rotation2 = entity.roll2 + (13.0 * partialTicks) * 4.0;
            rotation3 = entity.roll3 + (11.0 * partialTicks) * 4.0;
        }

        for (GroupObject go : ModelRegistry.slotmachine) {

            GL11.glPushMatrix();

            // Any wheel group that is neither wheelL nor wheelC takes the third angle.
            if (go.name.contains("wheel")) {
                double wheelAngle;
                if (go.name.contains("wheelL")) {
                    wheelAngle = rotation1;
                } else if (go.name.contains("wheelC")) {
                    wheelAngle = rotation2;
                } else {
                    wheelAngle = rotation3;
                }
                HashMap<String, Double> centerpoint = centerPoints.get("slotmachine").get(go.name);
                // Translate to the group center, rotate about Z, translate back, so the wheel
                // spins in place instead of around the model origin.
                GL11.glTranslated(centerpoint.get("centerX"), centerpoint.get("centerY"), centerpoint.get("centerZ"));
                GL11.glRotated(-wheelAngle, 0, 0, 1);
                GL11.glTranslated(-centerpoint.get("centerX"), -centerpoint.get("centerY"), -centerpoint.get("centerZ"));
            }
            if (go.name.contains("handle")) {
                HashMap<String, Double> centerpoint = centerPoints.get("slotmachine").get(go.name);
                // The handle pivots about its (minX, minY, centerZ) corner by 60 - ((sin(roll in
                // radians / 2) + 1) / 2) * 60 degrees, which stays between 0 and 60: roll 0 gives
                // 30, roll 180 gives 0, roll 540 gives 60.
                GL11.glTranslated(centerpoint.get("minX"), centerpoint.get("minY"), centerpoint.get("centerZ"));
                GL11.glRotated(60 - ((Math.sin(rotation / 2) + 1) / 2) * 60, 0, 0, 1);
                GL11.glTranslated(-centerpoint.get("minX"), -centerpoint.get("minY"), -centerpoint.get("centerZ"));
            }

            // The texture is bound per group because the logo group uses a different one from the
            // rest.
            if (go.name.contains("logo")) {
                Minecraft.func_71410_x().func_110434_K().func_110577_a(label); // Texture
            } else {
                Minecraft.func_71410_x().func_110434_K().func_110577_a(this.func_110775_a(entity)); // Texture
            }
            go.render();
            GL11.glPopMatrix();
        }

        GL11.glPopMatrix();
    }

}
