/*
 * Common-side Jade plugin entry that registers the provider supplying each Cat's mood and fatness
 * for the tooltip.
 */
package Jade;

import net.minecraft.world.entity.animal.feline.Cat;

import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class CatMoodServer implements IWailaPlugin {

    @Override
    public void register(IWailaCommonRegistration reg) {
            reg.registerEntityDataProvider(CatStatsDataProviderServer.INSTANCE, Cat.class);
    }
}
