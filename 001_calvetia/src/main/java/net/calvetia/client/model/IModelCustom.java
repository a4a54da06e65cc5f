package net.calvetia.client.model;

/**
 * A model made by an IModelCustomLoader.
 */
public interface IModelCustom
{
}
