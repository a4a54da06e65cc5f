/*
 * Draws the entity as a translucent red sphere and a textured square that faces the viewer, both
 * centered on the entity position.
 */
package net.calvetia.recipescramble;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.Vec2f;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Sphere;

public class RenderWabba extends Render<EntityWabbajack> {

    ResourceLocation rl = new ResourceLocation("recipescramble", "textures/wabba.png");

    public RenderWabba() {
        super(Minecraft.func_71410_x().func_175598_ae());
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityWabbajack entity) {
        return rl;
    }

    @Override
    public void func_76986_a(EntityWabbajack entity, double x, double y, double z, float entityYaw, float partialTicks) {
        GL11.glPushMatrix();
        {
            // radius is half of field_70130_N and the sphere uses half of that, so a value of 1.0
            // gives a 0.25 sphere, while the quad extends radius each way scaled by 2.5, which is
            // 1.25 here.
            double radius = entity.field_70130_N / 2.0F;
            Sphere sphere = new Sphere();
            // Blending with alpha 0.5 and texturing off make a see-through, untextured red shell.
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glTranslated(x, y, z);
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            GL11.glColor4f(0.75F, 0.0F, 0.0F, 0.5F);
            sphere.draw((float) radius / 2.0f, 16, 16);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glDisable(GL11.GL_BLEND);
            Minecraft.func_71410_x().field_71446_o.func_110577_a(rl);
            GL11.glColor4f(0.75F, 0.0F, 0.0F, 1.0F);
            // Billboard the textured quad towards the viewing entity
            Vec2f v2f = Minecraft.func_71410_x().func_175606_aa().func_189653_aC();
            // Rotating about Y by the negated second component and then about X by the first turns
            // the quad's face toward the view entity.
            GL11.glRotated(-v2f.field_189983_j, 0, 1, 0);
            GL11.glRotated(v2f.field_189982_i, 1, 0, 0);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glScaled(2.5, 2.5, 2.5);
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glRotated(180, 0, 0, 1);
            GL11.glBegin(GL11.GL_QUADS);
            {
                GL11.glTexCoord2f(0, 0);
                GL11.glVertex2d(-radius, -radius);
                GL11.glTexCoord2f(0, 1);
                GL11.glVertex2d(-radius, radius);
                GL11.glTexCoord2f(1, 1);
                GL11.glVertex2d(radius, radius);
                GL11.glTexCoord2f(1, 0);
                GL11.glVertex2d(radius, -radius);
            }
            GL11.glEnd();
            // Blending and lighting are not on the matrix stack, so they are set by hand after the
            // pop, leaving lighting on.
            GL11.glPopMatrix();
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_LIGHTING);
        }
    }
}
