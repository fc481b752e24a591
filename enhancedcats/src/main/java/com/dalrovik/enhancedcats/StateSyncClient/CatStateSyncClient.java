/*
 * Client-side getter and setter pairs for per-cat state: loafing, health, sitting and baby flags,
 * plus a stored feline render state.
 */
package com.dalrovik.enhancedcats.StateSyncClient;

import net.minecraft.client.renderer.entity.state.FelineRenderState;

public interface CatStateSyncClient {
    boolean ec$isLoafing();
    void ec$setLoafing(boolean b);

    float ec$getHealth();
    void ec$setHealth(float f);

    boolean ec$getSitting();
    void ec$setSitting(boolean b);
    boolean ec$getBaby();
    void ec$setBaby(boolean b);

    FelineRenderState ec$getRenderState();
    void ec$setRenderState(FelineRenderState f);

}
