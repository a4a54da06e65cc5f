package net.calvetia.client.model.obj;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * A named group ("o" or "g") of a Wavefront model.
 */
public class GroupObject
{
    public String name;
    public List<Face> faces = new ArrayList<Face>();

    public GroupObject(String name)
    {
        this.name = name;
    }

    /**
     * Draws every face with the texture already bound, in the current matrix.
     */
    @SideOnly(Side.CLIENT)
    public void render()
    {
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        // The vertex format has to match Face's per-vertex order: position, texture, then normal.
        buffer.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_181710_j);
        for (Face face : faces)
        {
            face.addFaceForRender(buffer);
        }
        // An empty faces list still begins and draws an empty triangle batch.
        tessellator.func_78381_a();
    }
}
