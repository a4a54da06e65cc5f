/*
 * Subclasses the player renderer without changing it: the constructor passes the render manager
 * and small-arms flag straight to the parent.
 */
package net.calvetia.recipescramble;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;

public class RenderPlayerOverride extends RenderPlayer {

    public RenderPlayerOverride(RenderManager renderManager, boolean useSmallArms) {
        super(renderManager, useSmallArms);
    }
    
}
