/*
 * Puts a three-bone model into the EnhancedCats folder of the game directory before the game
 * starts. The test then checks that this folder is loaded as a required resource pack at the top
 * of the selected packs, and that a cat is drawn with exactly those bones.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.entity.animal.feline.Cat;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.renderer.base.RenderPassInfo.DrawnBone;

class CustomModelsPackTest {
    @Test
    void aModelPlacedInTheEnhancedCatsFolderIsTheOneRendered() throws Exception {
        Path model = TestGame.GAME_DIR.resolve("EnhancedCats/assets/enhancedcats/geckolib/models/entity/cat.geo.json");
        Files.createDirectories(model.getParent());
        // The model holds only body, head and tail, so the list of drawn bones shows which model
        // was used.
        Files.writeString(model, """
                {"minecraft:geometry": [{"bones": [{"name": "body"}, {"name": "head"}, {"name": "tail"}]}]}""");
        TestGame game = new TestGame();

        List<Pack> packs = Minecraft.getInstance().getResourcePackRepository().getSelectedPacks();
        Pack top = packs.get(packs.size() - 1);
        assertEquals("enhanced_cats_custom", top.getId());
        assertTrue(top.selectionConfig().required() && top.selectionConfig().defaultPosition() == Pack.Position.TOP);

        Cat cat = game.cat(0, 0, true);
        assertEquals(List.of("body", "head", "tail"), CatRenderTest.render(cat).info().drawnBones().stream().map(DrawnBone::bone).toList());
    }
}
