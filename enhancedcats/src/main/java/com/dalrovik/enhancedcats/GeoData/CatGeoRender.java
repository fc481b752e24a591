/*
 * Draws vanilla cats with a GeckoLib model and adds the collar layer. Extraction copies the cat's
 * flags, fatness, speed, variant, collar color and the Cat itself into render-state data tickets.
 * The bone pass reads those tickets to hide the collar and medal on untamed cats, make the body
 * breathe, and scale and turn the head. The pose pass rotates the model by body yaw and shrinks
 * babies. The partial tick and the last extracted cat are also cached in instance fields, so every
 * cat this renderer draws shares them.
 */
package com.dalrovik.enhancedcats.GeoData;

import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Objects;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.NonNull;

import software.bernie.geckolib.renderer.GeoReplacedEntityRenderer;
import software.bernie.geckolib.renderer.base.BoneSnapshots;
import software.bernie.geckolib.renderer.base.GeoRenderState;
import software.bernie.geckolib.renderer.base.RenderPassInfo;

public class CatGeoRender<R extends LivingEntityRenderState & GeoRenderState> extends GeoReplacedEntityRenderer<GeoCatEntity, Cat, R> {
    private String variant = "cat";
    private Boolean sitting = false;
    private Boolean sleeping = false;
    private Boolean loafing = false;
    private float fatness = 1;
    /**
     * Breathing phase, advanced by 0.1 on every bone pass and shared by all cats this renderer
     * draws.
     */
    private float t = 0;
    private float speed = 0;
    private boolean attacking = false;
    private int color;
    private boolean isTamed = false;
    private Level world;
    /**
     * The last cat extracted; the pose pass only checks it for null and reads the cat it scales
     * from the render state.
     */
    private Cat catEntity;
    /**
     * Partial tick of the most recent extraction, reused by the bone and pose passes, so it
     * belongs to whichever cat was extracted last.
     */
    private float delta;
    private boolean biscuits = false;
    private GeoRenderState geoRenderState;
    private BoneSnapshots boneSnapshots;
    private boolean isCollar = false;
    private int timeToGrow = 0;
    public CatGeoRender(EntityRendererProvider.Context context) {
        // One GeoCatEntity animatable serves every cat this renderer draws.
        super(context, new CatGeoModel(), new GeoCatEntity());
        withRenderLayer(new CollarLayer<>(this));
    }

    @Override
    public void adjustModelBonesForRender(@NonNull RenderPassInfo<@NonNull R> renderPassInfo, BoneSnapshots snapshots) {

        // Skips all bone changes when extraction attached no Cat to this state.
        if (renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT) != null) {
            boneSnapshots = snapshots;
            // Babies get a head base scale of 0.7, adults 1.0.
            float baseScale = Objects.requireNonNull(renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT)).isBaby() ? 0.7f : 1.0f;
            t += 0.1f;

            // The collar and medal are hidden only when TAMED is explicitly false; a missing
            // ticket leaves them drawn.
            snapshots.get("collar").ifPresent(collar -> collar.skipRender(
                    Boolean.FALSE.equals(renderPassInfo.renderState().getGeckolibData(GeoCatEntity.TAMED))
            ));
            snapshots.get("medal").ifPresent(medal -> medal.skipRender(
                    Boolean.FALSE.equals(renderPassInfo.renderState().getGeckolibData(GeoCatEntity.TAMED))
            ));
            snapshots.get("body").ifPresent(
                    (body) -> {
                        if (renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT) != null) {
                            float cyclesPerSecond = 0.05f;
                            // Fatter cats breathe deeper: fatness 1 gives amplitude 0.02, fatness
                            // 2 gives 0.05.
                            float amplitude = 0.02f + (renderPassInfo.renderState().getGeckolibData(GeoCatEntity.FATNESS) - 1) * 0.03f;
                            // At 0.05 radians per unit of t, with t growing 0.1 per pass, one
                            // breath takes about 1257 passes.
                            float breath = Mth.sin(t * cyclesPerSecond) * amplitude;
                            // Only the width changes: at fatness 1.5 the body swings between 1.465
                            // and 1.535.
                            body.setScaleX(renderPassInfo.renderState().getGeckolibData(GeoCatEntity.FATNESS) + breath);
                        }
                    }
            );

            snapshots.get("head").ifPresent(
                    (head) -> {
                        if (renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT) != null) {
                            float bodyYaw = Mth.rotLerp(delta, Objects.requireNonNull(renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT)).yBodyRotO, Objects.requireNonNull(renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT)).yBodyRot);
                            Cat cat = renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT);

                            // Head scale grows 0.05 per fatness unit on top of baseScale, so an
                            // adult at fatness 2 gets 1.1 on each axis.
                            head.setScaleX(baseScale + renderPassInfo.renderState().getGeckolibData(GeoCatEntity.FATNESS) * 0.05f);
                            head.setScaleY(baseScale + renderPassInfo.renderState().getGeckolibData(GeoCatEntity.FATNESS) * 0.05f);
                            head.setScaleZ(baseScale + renderPassInfo.renderState().getGeckolibData(GeoCatEntity.FATNESS) * 0.05f);

                            float headYaw = Mth.rotLerp(delta, cat.yHeadRotO, cat.yHeadRot);
                            // Head yaw relative to the body is wrapped into -180..180, so a head
                            // at 350 over a body at 10 gives -20 rather than 340.
                            float netHeadYaw = headYaw - bodyYaw;
                            netHeadYaw = Mth.wrapDegrees(netHeadYaw);

                            float headPitch = Mth.lerp(delta, cat.xRotO, cat.getXRot());


                            // Angles are negated and converted from degrees to radians before they
                            // are set on the bone.
                            head.setRotY(-netHeadYaw * Mth.DEG_TO_RAD);
                            head.setRotX(-headPitch * Mth.DEG_TO_RAD);
                        }

                    }
            );
        }
    }

    @Override
    protected void extractLivingEntityRenderState(@NonNull LivingEntity entity, @NonNull LivingEntityRenderState livingRenderState, float partialTick, @NonNull ItemModelResolver itemModelResolver) {
        // Both casts rely on the class's type bounds: the entity is a Cat and the state also
        // implements GeoRenderState.
        Cat cat = (Cat) entity;
        GeoRenderState renderState = (GeoRenderState) livingRenderState;

        float headYaw = Mth.rotLerp(partialTick, cat.yHeadRotO, cat.yHeadRot);
        float bodyYaw = Mth.rotLerp(partialTick, cat.yBodyRotO, cat.yBodyRot);
        float netHeadYaw = headYaw - bodyYaw;
        float headPitch = Mth.lerp(partialTick, cat.xRotO, cat.getXRot());

        // Pushes the head angles into GeoCatEntity's static slot, which every extracted cat
        // overwrites.
        GeoCatEntity.setHeadRotations(netHeadYaw, headPitch);


        // Loafing, fatness, attacking, biscuits and grow time come from the CatStatesSync
        // interface that the cat is cast to.
        loafing = ((CatStatesSync) cat).enhancedCats$getLoafing();
        renderState.addGeckolibData(GeoCatEntity.LOAFING, loafing);

        fatness = ((CatStatesSync) cat).enhancedCats$getFatness();
        renderState.addGeckolibData(GeoCatEntity.FATNESS, fatness);

        sitting = cat.isInSittingPose();
        renderState.addGeckolibData(GeoCatEntity.SITTING, sitting);

        sleeping = cat.isLying();
        renderState.addGeckolibData(GeoCatEntity.SLEEPING, sleeping);

        // Strips the vanilla namespace, so "minecraft:black" becomes "black"; the model and collar
        // layer build texture paths from it.
        variant = cat.getVariant().getRegisteredName().replace("minecraft:", "");
        renderState.addGeckolibData(GeoCatEntity.VARIANT, variant);

        // Scales the per-tick movement length by 25, so 0.1 blocks gives 2.5; this becomes the
        // walk animation's controller speed.
        speed = (float) cat.getDeltaMovement().length() * 25.f;
        renderState.addGeckolibData(GeoCatEntity.SPEED, speed);

        attacking = ((CatStatesSync)cat).ec$isAttacking();
        renderState.addGeckolibData(GeoCatEntity.ATTACKING, attacking);

        color = cat.getCollarColor().getTextColor();
        renderState.addGeckolibData(GeoCatEntity.COLLAR_COLOR, color);

        isTamed = cat.isTame();
        renderState.addGeckolibData(GeoCatEntity.TAMED, isTamed);

        world = cat.level();
        catEntity = cat;
        // The Cat itself goes into the state so the bone and pose passes can read age, rotations
        // and grow time.
        renderState.addGeckolibData(GeoCatEntity.CAT, catEntity);

        delta = partialTick;

        biscuits = ((CatStatesSync) cat).ec$isMakingBiscuits();

        renderState.addGeckolibData(GeoCatEntity.BISCUITS, biscuits);
        timeToGrow = ((CatStatesSync) cat).enhancedCats$getTimeToGrow();

    }

    @Override
    public void scaleModelForRender(RenderPassInfo<R> renderPassInfo, float widthScale, float heightScale) {
        PoseStack poseStack = renderPassInfo.poseStack();

        // Does nothing until some cat has been extracted.
        if (!Objects.equals(catEntity, null)) {
            float baseScale = 1;
            // Interpolates body yaw with the cached partial tick.
            float bodyYaw = Mth.rotLerp(delta, Objects.requireNonNull(renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT)).yBodyRotO, Objects.requireNonNull(renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT)).yBodyRot);

            if (Objects.requireNonNull(renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT)).isBaby()) {
                int age = ((CatStatesSync) Objects.requireNonNull(renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT))).enhancedCats$getTimeToGrow();

                // A grow time of -1 returns before both the rotation and the scale, leaving the
                // pose untouched.
                if (age == -1) return;

                // Babies scale up from a quarter size as their remaining grow time runs out
                float progress = 1.0f - Math.abs(age) / 24000.0f;
                // For example, age 12000 gives progress 0.5 and scale 0.625, and age 0 gives full
                // size. Age 24000 or more clamps to 0.2 and scale 0.4, so a baby never goes below
                // 0.4. Because of abs, negative ages count like positive ones.
                progress = Mth.clamp(progress, 0.2f, 1.0f);
                baseScale = Mth.lerp(progress, 0.25f, 1.0f);
            }

            // Turns the whole model by negative body yaw, then scales it evenly; adults keep scale
            // 1.
            poseStack.mulPose(Axis.YP.rotationDegrees(-bodyYaw));

            poseStack.scale(baseScale,baseScale,baseScale);
        }
    }
}
