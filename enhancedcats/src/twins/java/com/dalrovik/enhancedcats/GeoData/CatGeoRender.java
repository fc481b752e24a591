/*
 * Draws vanilla cats with a GeckoLib model in place of the standard one, and adds a collar render
 * layer. For each cat, extractLivingEntityRenderState reads its pose, fatness, variant, speed,
 * collar colour and custom states into keyed render-state data, and it also stores the cat and the
 * partial tick in fields. adjustModelBonesForRender then uses that data to hide bones, widen the
 * body with a breathing wobble, and scale and turn the head. scaleModelForRender rotates the model
 * by body yaw and shrinks babies. The later two methods rely on the fields set during extraction,
 * so extraction has to run first.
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

public class CatGeoRender<R extends LivingEntityRenderState & GeoRenderState> extends GeoReplacedEntityRenderer<GeoCatEntity, Cat, @NonNull R> {
	private String variant = "cat";
	private Boolean sitting = false;
	private Boolean sleeping = false;
	private Boolean loafing = false;
	private float fatness = 1;
	/**
	 * Phase of the breathing wave. It grows by 0.1 on each bone-adjust call, and it is shared by
	 * every cat this renderer draws.
	 */
	private float t = 0f;
	private float speed = 0f;
	private boolean attacking = false;
	private int color;
	private boolean isTamed = false;
	private Level world;
	private Cat catEntity;
	/**
	 * Partial tick saved during extraction. The head and yaw interpolation in the later methods
	 * reads it here.
	 */
	private float delta;
	private boolean biscuits = false;
	private GeoRenderState geoRenderState;
	private BoneSnapshots boneSnapshots;
	private boolean isCollar = false;
	private int timeToGrow = 0;

	public CatGeoRender(EntityRendererProvider.Context context) {
		super(context, new CatGeoModel(), new GeoCatEntity());
		withRenderLayer(new CollarLayer<>(this));
	}


	@Override
	public void adjustModelBonesForRender(@NonNull RenderPassInfo<@NonNull R> renderPassInfo, BoneSnapshots snapshots) {
		// Adjust breathing and set scale and position
		if (renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT) != null){
			this.boneSnapshots = snapshots;
			// Baby cats start from a head scale of 0.7, adults from 1.
			float baseScale = Objects.requireNonNull(renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT)).isBaby() ? 0.7f : 1f;
			t += 0.1f;
			snapshots.get("collar").ifPresent(collar -> {
				// The model's collar bone is hidden in every case.
				collar.skipRender(true);
			});
			// Skip rendering the Medal if the cat is not tamed
			snapshots.get("medal").ifPresent(medal -> {
				// The medal is hidden only when TAMED is stored as false. A missing value leaves
				// it visible.
				medal.skipRender(Boolean.FALSE.equals(renderPassInfo.renderState().getGeckolibData(GeoCatEntity.TAMED)));
			});

			snapshots.get("body").ifPresent(body -> {
				if (renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT) != null) {
					// Breathing effect - Amplitude and cycles per second adjusted as needed
					float cyclesPerSecond = 0.05f; // Adjust this value for faster/slower breathing
					// Fatter cats breathe deeper: fatness 1 gives an amplitude of 0.02, and
					// fatness 2 gives 0.05.
					float dAmplitude = 0.02f + (renderPassInfo.renderState().getGeckolibData(GeoCatEntity.FATNESS) - 1) * 0.03f;
					// The phase advances by 0.1 × 0.05 = 0.005 radians per call, so one full
					// breath takes about 1257 calls.
					float breath = net.minecraft.util.Mth.sin(t * cyclesPerSecond) * dAmplitude;

					// Width follows fatness plus the wobble. For example, fatness 1.5 swings
					// between 1.465 and 1.535.
					body.setScaleX(renderPassInfo.renderState().getGeckolibData(GeoCatEntity.FATNESS) + breath);
				}
			});

			snapshots.get("head").ifPresent(head -> {

				if(renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT) != null){
					var bodyYaw = net.minecraft.util.Mth.rotLerp(delta, renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT).yBodyRotO, renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT).yBodyRot);
					var cat = renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT);

					// Adds 5% of fatness to each axis. An adult at fatness 1 gets 1.05, and a baby
					// gets 0.75.
					head.setScaleX(baseScale + renderPassInfo.renderState().getGeckolibData(GeoCatEntity.FATNESS)*0.05f);
					head.setScaleY(baseScale + renderPassInfo.renderState().getGeckolibData(GeoCatEntity.FATNESS) * 0.05f);
					head.setScaleZ(baseScale + renderPassInfo.renderState().getGeckolibData(GeoCatEntity.FATNESS) * 0.05f);

					// Head yaw relative to the body, wrapped to -180..180 degrees so that the bone
					// never turns the long way round.
					var netYaw = net.minecraft.util.Mth.rotLerp(delta, cat.yHeadRotO, cat.yHeadRot) - bodyYaw;
					netYaw = net.minecraft.util.Mth.wrapDegrees(netYaw);
					var pitch = Mth.lerp(delta, cat.xRotO, cat.getXRot());
					// Both angles are negated and converted from degrees to radians before they
					// are set on the bone.
					head.setRotY(-netYaw * Mth.DEG_TO_RAD);
					head.setRotX(-pitch * Mth.DEG_TO_RAD);
				}

			});
		}
	}


	@Override
	protected void extractLivingEntityRenderState(@NonNull LivingEntity entity, @NonNull LivingEntityRenderState livingRenderState, float partialTick, @NonNull ItemModelResolver itemModelResolver) {
		var cat = (Cat) entity;
		var renderState = (GeoRenderState)livingRenderState;

		float headYaw = net.minecraft.util.Mth.rotLerp(partialTick, cat.yHeadRotO, cat.yHeadRot);
		float bodyYaw = net.minecraft.util.Mth.rotLerp(partialTick, cat.yBodyRotO, cat.yBodyRot);
		float netHeadYaw = headYaw - bodyYaw;
		float headPitch = Mth.lerp(partialTick, cat.xRotO, cat.getXRot());

		// This is a static call, so it holds the values of whichever cat was extracted most
		// recently.
		GeoCatEntity.setHeadRotations(netHeadYaw,headPitch);

		loafing = ((CatStatesSync) cat).enhancedCats$getLoafing();
		renderState.addGeckolibData(GeoCatEntity.LOAFING, loafing);

		fatness =  ((CatStatesSync) cat).enhancedCats$getFatness();
		renderState.addGeckolibData(GeoCatEntity.FATNESS, fatness);

		sitting = cat.isInSittingPose();
		renderState.addGeckolibData(GeoCatEntity.SITTING, sitting);

		sleeping = cat.isLying();
		renderState.addGeckolibData(GeoCatEntity.SLEEPING, sleeping);

		// Drops the "minecraft:" prefix. Variant ids from other namespaces keep theirs.
		variant = cat.getVariant().getRegisteredName().replace("minecraft:", "");
		renderState.addGeckolibData(GeoCatEntity.VARIANT, variant);

		// Movement per tick scaled by 25. For example, 0.1 blocks per tick gives 2.5.
		speed = (float) cat.getDeltaMovement().length()*25;
		renderState.addGeckolibData(GeoCatEntity.SPEED, speed);

		attacking = ((CatStatesSync) cat).ec$isAttacking();
		renderState.addGeckolibData(GeoCatEntity.ATTACKING, attacking);

		color = cat.getCollarColor().getTextColor();
		renderState.addGeckolibData(GeoCatEntity.COLLAR_COLOR, color);

		isTamed = cat.isTame();
		renderState.addGeckolibData(GeoCatEntity.TAMED, isTamed);

		world = cat.level();

		catEntity = cat;
		renderState.addGeckolibData(GeoCatEntity.CAT, catEntity);
		delta = partialTick;
		biscuits = ((CatStatesSync) cat).ec$isMakingBiscuits();
		renderState.addGeckolibData(GeoCatEntity.BISCUITS, biscuits);
		timeToGrow = ((CatStatesSync) cat).enhancedCats$getTimeToGrow();
	}



	@Override
	public void scaleModelForRender(RenderPassInfo<R> renderPassInfo, float widthScale, float heightScale) {
		PoseStack poseStack = renderPassInfo.poseStack();
		// Before the first extraction there is no cat, and the pose stack is left unchanged.
		if (catEntity != null) {
			float scale = 1f;
			var bodyYaw = net.minecraft.util.Mth.rotLerp(delta, renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT).yBodyRotO, renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT).yBodyRot);

			if(Objects.requireNonNull(renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT)).isBaby()){
				int ageTicks = ((CatStatesSync)Objects.requireNonNull(renderPassInfo.renderState().getGeckolibData(GeoCatEntity.CAT))).enhancedCats$getTimeToGrow();
				// A value of -1 returns before both the yaw rotation and the scale, so that baby
				// gets neither.
				if (ageTicks == -1) return;

				// Normalize growth progress from -24000 to 0
				float growthProgress = 1.0f - Math.abs(ageTicks) / 24000.0F;

				// Clamp the growth progress between 0.2 and 1.0 for valid scaling
				growthProgress = net.minecraft.util.Mth.clamp(growthProgress, 0.2f, 1.0f);

				// Interpolate scale between 0.25 (baby) and 1 (adult)
				scale = net.minecraft.util.Mth.lerp(growthProgress, 0.25f, 1);
			}
			// Turns the model to face the interpolated body yaw.
			poseStack.mulPose(Axis.YP.rotationDegrees(-bodyYaw));
			poseStack.scale(scale, scale, scale);

		}
	}
}
