/*
 * Parses three Wavefront resources into ordered sets of groups kept in static fields, which stay
 * null until register runs. load streams the file once and collects positions, uvs and normals
 * into pools shared by all groups. Each face line then looks its corners up in those pools by
 * index, so the lines it refers to must come earlier in the file. Any failure while reading, from
 * a missing resource to a bad number or index, surfaces as ModelFormatException naming the path.
 */
package net.calvetia.recipescramble;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.calvetia.client.model.ModelFormatException;
import net.calvetia.client.model.obj.Face;
import net.calvetia.client.model.obj.GroupObject;
import net.calvetia.client.model.obj.Vertex;

/**
 * The Wavefront models of the three machines, read from assets/recipescramble/models/ on the
 * classpath. Groups keep their file order.
 */
public class ModelRegistry {

    public static Set<GroupObject> spinner;
    public static Set<GroupObject> vending;
    public static Set<GroupObject> slotmachine;

    public static void register() {
        spinner = load("spinner");
        vending = load("vending");
        slotmachine = load("slotmachine");
    }

    /**
     * Reads "o"/"g" groups, "v", "vt", "vn" and "f" lines with 1-based indices; other lines are
     * skipped. Faces before the first group go into a group named "default".
     */
    static Set<GroupObject> load(String name) {
        // The leading slash starts the lookup at the classpath root instead of this class's
        // package.
        String path = "/assets/recipescramble/models/" + name + ".obj";
        // GroupObject does not override equals, so groups that share a name are all kept, in file
        // order.
        Set<GroupObject> groups = new LinkedHashSet<GroupObject>();
        List<Vertex> vertices = new ArrayList<Vertex>();
        List<Vertex> normals = new ArrayList<Vertex>();
        List<float[]> uvs = new ArrayList<float[]>();
        GroupObject group = null;
        // A missing resource gives a null stream, which fails here and is wrapped below.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(ModelRegistry.class.getResourceAsStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A blank line splits to a single empty token and falls through to default.
                String[] tokens = line.trim().split("\\s+");
                switch (tokens[0]) {
                    case "o":
                    case "g":
                        // Each group line starts a new group, even if the name repeats, and the
                        // faces that follow go into it.
                        group = new GroupObject(tokens.length > 1 ? tokens[1] : "");
                        groups.add(group);
                        break;
                    case "v":
                        // Tokens after the third are ignored; fewer than three make the parse
                        // fail.
                        vertices.add(new Vertex(Float.parseFloat(tokens[1]), Float.parseFloat(tokens[2]), Float.parseFloat(tokens[3])));
                        break;
                    case "vn":
                        normals.add(new Vertex(Float.parseFloat(tokens[1]), Float.parseFloat(tokens[2]), Float.parseFloat(tokens[3])));
                        break;
                    case "vt":
                        // Texture rows run top to bottom in the game, bottom to top in the file.
                        uvs.add(new float[] {Float.parseFloat(tokens[1]), 1 - Float.parseFloat(tokens[2])});
                        break;
                    case "f":
                        if (group == null) {
                            group = new GroupObject("default");
                            groups.add(group);
                        }
                        Face face = new Face(tokens.length - 1);
                        for (int i = 0; i < tokens.length - 1; i++) {
                            // v, v/vt, v//vn or v/vt/vn
                            String[] index = tokens[i + 1].split("/");
                            // Indices are 1-based, so "5/2/3" reads vertices.get(4); a zero or
                            // negative index fails.
                            face.vertices[i] = vertices.get(Integer.parseInt(index[0]) - 1);
                            // In "5//3" the middle part is empty, so that corner keeps no uv.
                            if (index.length > 1 && !index[1].isEmpty()) {
                                face.textureCoordinates[i] = uvs.get(Integer.parseInt(index[1]) - 1);
                            }
                            if (index.length > 2) {
                                face.vertexNormals[i] = normals.get(Integer.parseInt(index[2]) - 1);
                            }
                        }
                        // Runs for every face so that corners without a normal have one to fall
                        // back on; a face with fewer than three corners fails here.
                        face.calculateFaceNormal();
                        group.faces.add(face);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            throw new ModelFormatException("Cannot read model " + path, e);
        }
        return groups;
    }
}
