package net.calvetia.client.model;

/**
 * Thrown when a model file cannot be read or parsed.
 */
public class ModelFormatException extends RuntimeException
{
    /**
     * Being unchecked, it needs no throws clause. The cause keeps the underlying read or parse
     * error.
     */
    public ModelFormatException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
