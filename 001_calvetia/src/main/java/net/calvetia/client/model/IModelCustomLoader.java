package net.calvetia.client.model;

import net.minecraft.util.ResourceLocation;

/**
 * Implement this interface to provide your own model loader for the OBJ model loader
 */
public interface IModelCustomLoader
{
    /**
     * @return The type of model (e.g. obj, pqc...)
     */
    public String getType();

    /**
     * @return The file suffixes that this loader can handle (e.g. .obj)
     */
    public String[] getSuffixes();

    /**
     * Use this to load any model definitions necessary (e.g. parsing the file, OpenGL allocation etc)
     * and return a new instance
     *
     * @param resource	The resource to load
     * @return A preferably pre-initialised instance of the model ready for use
     */
    public IModelCustom loadInstance(ResourceLocation resource) throws ModelFormatException;
}
