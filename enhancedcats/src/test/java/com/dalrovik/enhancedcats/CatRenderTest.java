/*
 * Renders cats through the renderer registered for the cat entity type and checks the chosen
 * animation, the bone snapshots, the pose matrix, the drawn bones and the submitted render types.
 * Each test sets up cats in a fresh TestGame, changes their pose, fatness, age or collar, then
 * reads the result through the helpers below.
 */
package com.dalrovik.enhancedcats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.feline.CatVariant;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.renderer.GeoReplacedEntityRenderer;
import software.bernie.geckolib.renderer.base.BoneSnapshots.BoneSnapshot;
import software.bernie.geckolib.renderer.base.RenderPassInfo.DrawnBone;

class CatRenderTest {
    @SuppressWarnings("unchecked")
    static GeoReplacedEntityRenderer.Render<?> render(Cat cat) {
        return ((GeoReplacedEntityRenderer<?, Cat, ?>) EntityRenderers.get(EntityType.CAT).create(new EntityRendererProvider.Context())).render(cat, 1);
    }

    private static String animation(GeoReplacedEntityRenderer.Render<?> render) {
        var controller = render.controllers().get(0);
        return controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName() + "@" + controller.getAnimationSpeed();
    }

    /**
     * Looks up a bone snapshot by name and throws when the model has no bone of that name.
     */
    private static BoneSnapshot bone(GeoReplacedEntityRenderer.Render<?> render, String name) {
        return render.bones().get(name).orElseThrow();
    }

    @Test
    void aCatIsDrawnAsItStandsSitsSleepsWalksAndGrows() {
        TestGame game = new TestGame();
        Cat wild = game.cat(0, 0, false);
        wild.yBodyRot = 90;
        // The body is at 90 degrees and the head at 120, so the head bone turns by the 30-degree
        // difference, which shows as a negative Y rotation.
        wild.yHeadRot = 120;
        var idle = render(wild);
        assertEquals("misc.idle@1.0", animation(idle));
        assertTrue(bone(idle, "collar").isSkipped() && bone(idle, "medal").isSkipped());
        assertEquals(1, bone(idle, "body").getScaleX(), 0.01);
        assertEquals(-Math.toRadians(30), bone(idle, "head").getRotY(), 1e-4);
        // The body yaw of 90 degrees turns the pose so that the model's x axis points along world
        // z.
        Vector3f facing = idle.info().poseStack().last().pose().transformDirection(new Vector3f(1, 0, 0));
        assertEquals(0, facing.x, 1e-4);
        assertEquals(1, facing.z, 1e-4);

        Cat fat = game.cat(2, 0, true);
        // Fatness is loaded as saved data. A value of 2.5 widens the body by the same factor and
        // stretches the head to 1.125 in Y.
        fat.load(new ValueInput(Map.of("fatness", 2.5f)));
        fat.setInSittingPose(true);
        var sitting = render(fat);
        assertEquals("misc.sitting@1.0", animation(sitting));
        assertFalse(bone(sitting, "collar").isSkipped() || bone(sitting, "medal").isSkipped());
        assertEquals(2.5, bone(sitting, "body").getScaleX(), 0.01);
        assertEquals(1.125, bone(sitting, "head").getScaleY(), 1e-4);

        Cat thin = game.cat(4, 0, true);
        thin.load(new ValueInput(Map.of("fatness", 0.5f)));
        thin.setLying(true);
        var sleeping = render(thin);
        assertEquals("misc.sleeping@1.0", animation(sleeping));
        assertEquals(0.5, bone(sleeping, "body").getScaleX(), 0.01);
        thin.setLying(false);
        // Once it is no longer lying, a moving cat plays the walking animation at speed 2.5.
        thin.setDeltaMovement(new Vec3(0.1, 0, 0));
        assertEquals("misc.walking@2.5", animation(render(thin)));

        Cat kitten = game.cat(6, 0, false);
        // A negative age makes a kitten. After one tick the whole pose is scaled to 0.625 and the
        // head bone to 0.75.
        kitten.setAge(-12000);
        game.tick(1);
        var young = render(kitten);
        assertEquals(0.625, young.info().poseStack().last().pose().getScale(new Vector3f()).x, 1e-3);
        assertEquals(0.75, bone(young, "head").getScaleX(), 1e-3);
    }

    @Test
    void theCollarOfATamedCatIsTintedWithItsColourOnItsVariantsTexture() {
        TestGame game = new TestGame();
        Cat tamed = game.cat(0, 0, true);
        tamed.setCollarColor(DyeColor.BLUE);
        tamed.setVariant(CatVariant.byName("black"));
        var render = render(tamed);
        // The collar bone of the tamed cat is drawn with the tint expected for a blue collar. The
        // second submitted render type uses the mod's texture for the black variant, and that
        // texture must exist as a resource.
        assertTrue(render.info().drawnBones().contains(new DrawnBone("collar", 0xFF3C44AA)));
        RenderType collar = render.tasks().submitted.get(1);
        assertEquals("enhancedcats:textures/entity/cat/black.png", collar.texture().toString());
        assertTrue(Minecraft.getInstance().getResource(collar.texture()).isPresent());

        var wild = render(game.cat(2, 0, false));
        // An untamed cat gets a single render pass and only its body and head bones, with no
        // collar and no medal.
        assertEquals(1, wild.tasks().submitted.size());
        assertEquals(List.of("body", "head"), wild.info().drawnBones().stream().map(DrawnBone::bone).toList());
    }
}
