/*
 * Builds the in-game settings screen for the cat features with the YetAnotherConfigLib builder, as
 * six categories of on/off toggles. Each option binds a default value, a getter and a setter to
 * one public boolean field of the shared EnhancedCatsConfig object, so the screen shows and edits
 * that object directly instead of a copy. Options added with optionIf appear only if their parent
 * flag is already true when the screen is built. Switching a parent on or off therefore changes
 * which child rows are shown only after the screen is opened again. Pressing save hands the edited
 * values to the setters and then runs ConfigManager.save followed by ConfigManager.load.
 */
package com.dalrovik.enhancedcats.Config;

import ServerConfig.ConfigManager;
import ServerConfig.EnhancedCatsConfig;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Holds no state of its own: every value lives on the config object, and each call to create
 * assembles a fresh screen from it.
 */
public class YaclConfig {
	/**
	 * Returns a screen that goes back to parent, the screen it was opened from, when closed. Every
	 * call rebuilds the whole option tree from the current field values. The optionIf conditions
	 * are therefore checked once per opening and never while the screen is shown.
	 */
	public static Screen create(Screen parent){
		// Each getter and setter lambda below closes over this one reference, so all reads and
		// writes go to the object INSTANCE pointed at when the screen was built. The optionIf
		// conditions instead read EnhancedCatsConfig.INSTANCE directly, and they read it only at
		// build time.
		EnhancedCatsConfig config = EnhancedCatsConfig.INSTANCE;
		// In every binding the first argument is the default that the option's reset restores, the
		// second supplies the current value and the third stores a new one. Every default is true
		// except Show Mood Status Effects, which defaults to false. Gated rows: the three mood
		// rows after Enable Mood System need enableMoodSystem, Villagers Feed Cats needs
		// villagerAnnoy, and Enable Fatness Effects needs fatnessSys. For example, with
		// villagerAnnoy false, World Events shows five rows instead of six, and since a hidden
		// row's setter never runs, villagerFeed keeps its stored value.
		return YetAnotherConfigLib.createBuilder()
				  .title(Component.literal("Enhanced Cats Config"))
				  .category(ConfigCategory.createBuilder()
						  .name(Component.literal("General Settings"))
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Set Name always visible"))
								  .description(OptionDescription.of(Component.literal("Toggle the cat name showing when not looking directly at it.")))
								  .binding(
									  true,
									  () -> config.forceName,
									  val -> config.forceName = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())

						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Match Name Color"))
								  .description(OptionDescription.of(Component.literal("Renders the cats name with the same color as the collar.")))
								  .binding(
									  true,
									  () -> config.dyeName,
									  val -> config.dyeName = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .build())

				  // Mood System category
				  .category(ConfigCategory.createBuilder()
						  .name(Component.literal("Mood System"))
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Enable Mood System"))
								  .description(OptionDescription.of(Component.literal("Allows cats to feel emotions based on how you treat them.")))
								  .binding(
									  true,
									  () -> config.enableMoodSystem,
									  val -> config.enableMoodSystem = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())

						  .optionIf(EnhancedCatsConfig.INSTANCE.enableMoodSystem,Option.<Boolean>createBuilder()
								  .name(Component.literal("Display Mood On Nametag"))
								  .description(OptionDescription.of(Component.literal("Should display the cats mood after its name.")))
								  .binding(
									  true,
									  () -> config.shouldShowMood,
									  val -> config.shouldShowMood = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())

						  .optionIf(
								  EnhancedCatsConfig.INSTANCE.enableMoodSystem,
								  Option.<Boolean>createBuilder()
										  .name(Component.literal("Hurt Penalty"))
										  .description(OptionDescription.of(Component.literal("If a cat was hurt it will lose mood points until fed to max health.")))
										  .binding(
											  true,
											  () -> config.hurtPenalty,
											  val -> config.hurtPenalty = val)
										  .controller(BooleanControllerBuilder::create)
										  .build()
						  )
						  .optionIf(
								  EnhancedCatsConfig.INSTANCE.enableMoodSystem,
								  Option.<Boolean>createBuilder()
										  .name(Component.literal("Show Mood Status Effects"))
										  .description(OptionDescription.of(Component.literal("Show Status effects particles and info on Jade.")))
										  .binding(
											  false,
											  () -> config.showMoodStatusEffects,
											  val -> config.showMoodStatusEffects = val)
										  .controller(BooleanControllerBuilder::create)
										  .build()
						  )
						  .build())

				  .category(ConfigCategory.createBuilder()
						  .name(Component.literal("World Events"))
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Villagers Interact With Cats"))
								  .description(OptionDescription.of(Component.literal("Baby villagers will run towards cats and sometimes place them on their heads.")))
								  .binding(
									  true,
									  () -> config.villagerAnnoy,
									  val -> config.villagerAnnoy = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .optionIf(EnhancedCatsConfig.INSTANCE.villagerAnnoy,Option.<Boolean>createBuilder()
								  .name(Component.literal("Villagers Feed Cats"))
								  .description(OptionDescription.of(Component.literal("Baby villagers will feed cats.")))
								  .binding(
									  true,
									  () -> config.villagerFeed,
									  val -> config.villagerFeed = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Cat Hunts Fish"))
								  .description(OptionDescription.of(Component.literal("When enabled cats will run towards fish that is flopping outside water and eat.")))
								  .binding(
									  true,
									  () -> config.huntFish,
									  val -> config.huntFish = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Afraid of Rain"))
								  .description(OptionDescription.of(Component.literal("When enabled cats will be near the owner asking for shelter. If mood system is enabled it removes mood points")))
								  .binding(
									  true,
									  () -> config.afraidOfRain,
									  val -> config.afraidOfRain = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Afraid of Storm"))
								  .description(OptionDescription.of(Component.literal("Same as Afraid of Rain but the cat will look for a 1x1 hole and hide. ")))
								  .binding(
									  true,
									  () -> config.afraidOfStorm,
									  val -> config.afraidOfStorm = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Enable Fish Jumps"))
								  .description(OptionDescription.of(Component.literal("When enabled fish will jump and some times can come outside the water.")))
								  .binding(
									  true,
									  () -> config.fishJump,
									  val -> config.fishJump = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .build())

				  .category(ConfigCategory.createBuilder()
						  .name(Component.literal("Pet-Owner Relations"))
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Purr Effect"))
								  .description(OptionDescription.of(Component.literal("Soft purrs for your wounds!")))
								  .binding(
									  true,
									  () -> config.purrEffect,
									  val -> config.purrEffect = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .build())

				  .category(ConfigCategory.createBuilder()
						  .name(Component.literal("Fatness System"))
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Enable Fatness System"))
								  .description(OptionDescription.of(Component.literal("CHONKY CAT")))
								  .binding(
									  true,
									  () -> config.fatnessSys,
									  val -> config.fatnessSys = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .optionIf(EnhancedCatsConfig.INSTANCE.fatnessSys,Option.<Boolean>createBuilder()
								  .name(Component.literal("Enable Fatness Effects"))
								  .description(OptionDescription.of(Component.literal("Makes cats move slower if they are too fat.")))
								  .binding(
									  true,
									  () -> config.fatnessEffect,
									  val -> config.fatnessEffect = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .build())

				  .category(ConfigCategory.createBuilder()
						  .name(Component.literal("Cat Behaviour"))
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Sleep Near Heat Sources"))
								  .description(OptionDescription.of(Component.literal("When enabled cats will sleep near heat sources such as campfires, torches,etc.")))
								  .binding(
									  true,
									  () -> config.sleepHeat,
									  val -> config.sleepHeat = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Sit When Idle"))
								  .description(OptionDescription.of(Component.literal("When enabled cats will sit to rest a bit.")))
								  .binding(
									  true,
									  () -> config.sitWhenIdle,
									  val -> config.sitWhenIdle = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Sleep When Idle"))
								  .description(OptionDescription.of(Component.literal("When enabled cats will take a quick nap at a random time of day.")))
								  .binding(
									  true,
									  () -> config.sleepWhenIdle,
									  val -> config.sleepWhenIdle = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Sit When Idle (Tamed)"))
								  .description(OptionDescription.of(Component.literal("Same as Sit When Idle but for tamed cats.")))
								  .binding(
									  true,
									  () -> config.sitWhenIdleTamed,
									  val -> config.sitWhenIdleTamed = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Sleep When Idle (Tamed)"))
								  .description(OptionDescription.of(Component.literal("Same as Sleep When Idle but for tamed cats.")))
								  .binding(
									  true,
									  () -> config.sleepWhenIdleTamed,
									  val -> config.sleepWhenIdleTamed = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Play With Items"))
								  .description(OptionDescription.of(Component.literal("Allows cats to play with dropped items.")))
								  .binding(
									  true,
									  () -> config.playWithItems,
									  val -> config.playWithItems = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Follow and Scare Creepers"))
								  .description(OptionDescription.of(Component.literal("If enabled cats will follow creepers making sure they don't annoy you.")))
								  .binding(
									  true,
									  () -> config.followCreepers,
									  val -> config.followCreepers = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Sharpen Nails"))
								  .description(OptionDescription.of(Component.literal("If enabled cats will scratch wooden logs, don't worry they don't break the block!")))
								  .binding(
									  true,
									  () -> config.sharpenNails,
									  val -> config.sharpenNails = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Lay On Owner Leg"))
								  .description(OptionDescription.of(Component.literal("When you get near gets they will lay down.")))
								  .binding(
									  true,
									  () -> config.layOnOwnerLeg,
									  val -> config.layOnOwnerLeg = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Steal Food From Hand"))
								  .description(OptionDescription.of(Component.literal("If you stay long enough with fish as you active item it will yoink the fish and poof its gone...")))
								  .binding(
									  true,
									  () -> config.stealFood,
									  val -> config.stealFood = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Enable Zoomies"))
								  .description(OptionDescription.of(Component.literal("Cat goes vrooooom!")))
								  .binding(
									  true,
									  () -> config.allowZoomies,
									  val -> config.allowZoomies = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Swat Flower Pots"))
								  .description(OptionDescription.of(Component.literal("Target locked on empty flower pots!")))
								  .binding(
									  true,
									  () -> config.swatFlowerPots,
									  val -> config.swatFlowerPots = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Enable Loafing"))
								  .description(OptionDescription.of(Component.literal("LOAF 10/10")))
								  .binding(
									  true,
									  () -> config.allowLoaf,
									  val -> config.allowLoaf = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Make Biscuits"))
								  .description(OptionDescription.of(Component.literal("Makes the cat 'Bake' biscuits!")))
								  .binding(
									  true,
									  () -> config.makeBiscuits,
									  val -> config.makeBiscuits = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .option(Option.<Boolean>createBuilder()
								  .name(Component.literal("Baby Cats Play With Each-other"))
								  .description(OptionDescription.of(Component.literal("Makes baby cats play with their firends!")))
								  .binding(
									  true,
									  () -> config.babyCatsPlayGoal,
									  val -> config.babyCatsPlayGoal = val
								  )
								  .controller(BooleanControllerBuilder::create)
								  .build())
						  .build())

				  .save(()-> {
					  // YACL runs this callback after it has pushed the edited values into the
					  // config object through the setters, so this save writes the new values
					  // rather than the ones the screen opened with.
					  ConfigManager.save();
					  // Comes after save, so anything it reads back from where save wrote already
					  // contains this screen's edits. Putting it first would read the previous
					  // stored state before the new values were written.
					  ConfigManager.load();
				  })
				  .build()
				  .generateScreen(parent);
	}
}
