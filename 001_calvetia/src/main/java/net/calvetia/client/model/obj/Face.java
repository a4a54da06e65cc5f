/*
 * Holds one polygon as arrays indexed by corner: positions, optional normals and optional uv
 * pairs. calculateFaceNormal must run before addFaceForRender, because any corner without its own
 * normal uses faceNormal. Rendering splits the polygon into a triangle fan and writes each
 * corner's position, uv and normal.
 */
package net.calvetia.client.model.obj;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * One polygon of a model. Texture coordinates are {u, v} pairs; a face without per-vertex normals
 * uses one normal worked out from its first three vertices.
 */
public class Face
{
    public Vertex[] vertices;
    public Vertex[] vertexNormals;
    public float[][] textureCoordinates;
    public Vertex faceNormal;

    public Face(int size)
    {
        vertices = new Vertex[size];
        vertexNormals = new Vertex[size];
        textureCoordinates = new float[size][];
    }

    public void calculateFaceNormal()
    {
        // The edges from corner 0 to corners 1 and 2 are crossed. For (0,0,0), (1,0,0), (0,0,1)
        // the edges are (1,0,0) and (0,0,1), giving (0,-1,0). This needs at least three corners.
        float ax = vertices[1].x - vertices[0].x, ay = vertices[1].y - vertices[0].y, az = vertices[1].z - vertices[0].z;
        float bx = vertices[2].x - vertices[0].x, by = vertices[2].y - vertices[0].y, bz = vertices[2].z - vertices[0].z;
        float nx = ay * bz - az * by, ny = az * bx - ax * bz, nz = ax * by - ay * bx;
        float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        // Collinear corners give length 0, so straight up is used instead of dividing by zero.
        faceNormal = length == 0 ? new Vertex(0, 1, 0) : new Vertex(nx / length, ny / length, nz / length);
    }

    /**
     * Adds the polygon as a fan of triangles.
     */
    @SideOnly(Side.CLIENT)
    public void addFaceForRender(BufferBuilder buffer)
    {
        // A quad gives triangles (0,1,2) and (0,2,3); fewer than three corners give none.
        for (int i = 1; i + 1 < vertices.length; i++)
        {
            addVertex(buffer, 0);
            addVertex(buffer, i);
            addVertex(buffer, i + 1);
        }
    }

    @SideOnly(Side.CLIENT)
    private void addVertex(BufferBuilder buffer, int i)
    {
        Vertex normal = vertexNormals[i] != null ? vertexNormals[i] : faceNormal;
        // A corner without uv samples at (0, 0).
        float[] uv = textureCoordinates[i] != null ? textureCoordinates[i] : new float[] {0, 0};
        buffer.func_181662_b(vertices[i].x, vertices[i].y, vertices[i].z).func_187315_a(uv[0], uv[1]).func_181663_c(normal.x, normal.y, normal.z).func_181675_d();
    }
}
