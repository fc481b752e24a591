/*
 * Client-side Jade plugin entry that attaches the mood and fatness tooltip provider to Cat
 * entities, so a looked-at cat shows its stats.
 */
package Jade;

import net.minecraft.world.entity.animal.feline.Cat;

import org.jspecify.annotations.NonNull;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class CatMoodClient implements IWailaPlugin {
    @Override public void registerClient(@NonNull IWailaClientRegistration reg) {
        reg.registerEntityComponent(MoodComponent.INSTANCE, Cat.class);
    }
}
