// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.ISpecialArmor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * A living entity: health (a synced value), attributes, equipment, taking damage and dying. Dying posts
 * LivingDeathEvent and LivingDropsEvent; each hit posts LivingHurtEvent.
 */
public class EntityLivingBase extends Entity {
	private static final DataParameter<Float> HEALTH = EntityDataManager.func_187226_a(EntityLivingBase.class, DataSerializers.field_187193_c);

	private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<>();
	private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
	/** The equipment as it was at the last equipment check. */
	private final Map<EntityEquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EntityEquipmentSlot.class);
	public int deathTime;
	public int hurtTime;
	/** Set once the entity has died (death events posted). */
	protected boolean dead;
	protected EntityLivingBase revengeTarget;
	public EnumHand swingingHand;

	public EntityLivingBase(World world) {
		super(world);
		applyEntityAttributes();
		func_70606_j(func_110138_aP());
	}
	protected void func_70088_a() {
		super.func_70088_a();
		field_70180_af.func_187214_a(HEALTH, 1.0F);
	}
	/** Registers the entity's attributes (subclasses add theirs or change base values). */
	protected void applyEntityAttributes() {
		registerAttribute(SharedMonsterAttributes.MAX_HEALTH);
	}
	protected IAttributeInstance registerAttribute(IAttribute attribute) {
		IAttributeInstance instance = new ModifiableAttributeInstance(attribute);
		attributes.put(attribute, instance);
		return instance;
	}
	/** The entity's instance of the attribute, or null when it does not have it. */
	public IAttributeInstance func_110148_a(IAttribute attribute) {
		return attributes.get(attribute);
	}

	// ---- health

	public float getHealth() {
		return field_70180_af.func_187225_a(HEALTH);
	}
	public void func_70606_j(float health) {
		field_70180_af.func_187227_b(HEALTH, Math.max(0.0F, Math.min(health, func_110138_aP())));
	}
	public float func_110138_aP() {
		return (float) func_110148_a(SharedMonsterAttributes.MAX_HEALTH).func_111125_b();
	}

	/** Takes the hit (unless dead or on a client); dies when health reaches 0. */
	public boolean func_70097_a(DamageSource source, float amount) {
		if (field_70170_p.field_72995_K || dead || getHealth() <= 0.0F)
			return false;
		// Minecraft first posts LivingAttackEvent, skips hits inside the hurt-invulnerability
		// window, and applies shields, armour points and Resistance, but none of that happens
		// here.
		func_70665_d(source, amount);
		hurtTime = 10;
		if (source.func_76346_g() instanceof EntityLivingBase)
			func_70604_c((EntityLivingBase) source.func_76346_g());
		if (getHealth() <= 0.0F)
			onDeath(source);
		return true;
	}
	/** Posts LivingHurtEvent, then takes the (possibly changed) amount, less what special armour absorbs, off health. */
	protected void func_70665_d(DamageSource source, float amount) {
		LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(event))
			return;
		amount = event.getAmount();
		if (amount <= 0.0F)
			return;
		amount = applySpecialArmor(source, amount);
		// Unlike Forge, there are no absorption hearts and no LivingDamageEvent before health
		// drops.
		func_70606_j(getHealth() - amount);
	}
	/** Armour pieces that are ISpecialArmor absorb their share of the damage and take damage for it. */
	protected float applySpecialArmor(DamageSource source, float amount) {
		double damage = amount;
		List<ItemStack> armor = getArmorInventoryList();
		for (int slot = 0; slot < armor.size(); slot++) {
			ItemStack stack = armor.get(slot);
			if (stack.func_190926_b() || !(stack.func_77973_b() instanceof ISpecialArmor))
				continue;
			ISpecialArmor special = (ISpecialArmor) stack.func_77973_b();
			ISpecialArmor.ArmorProperties props = special.getProperties(this, stack, source, amount, slot);
			if (props == null)
				continue;
			double absorbed = Math.min(Math.min(amount * props.AbsorbRatio, props.AbsorbMax), damage);
			damage -= absorbed;
			special.damageArmor(this, stack, source, (int) Math.max(1.0D, absorbed), slot);
		}
		return (float) Math.max(0.0D, damage);
	}
	/** Feet, legs, chest, head. */
	public List<ItemStack> getArmorInventoryList() {
		List<ItemStack> list = new ArrayList<>(Collections.nCopies(4, ItemStack.field_190927_a));
		for (EntityEquipmentSlot slot : EntityEquipmentSlot.values())
			if (armorIndex(slot) >= 0)
				list.set(armorIndex(slot), func_184582_a(slot));
		return list;
	}
	/** An armour slot's index (feet 0 .. head 3), or -1 for the hands. */
	public static int armorIndex(EntityEquipmentSlot slot) {
		switch (slot.name()) {
		case "FEET": return 0;
		case "LEGS": return 1;
		case "CHEST": return 2;
		case "HEAD": return 3;
		default: return -1;
		}
	}

	/**
	 * Posts LivingDeathEvent (canceling it keeps the entity alive); then the drops (see dropLoot) go through
	 * LivingDropsEvent and are spawned unless that is canceled.
	 */
	public void onDeath(DamageSource source) {
		if (dead)
			return;
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
			return;
		dead = true;
		if (field_70170_p.field_72995_K)
			return;
		ArrayList<EntityItem> drops = new ArrayList<>();
		dropLoot(drops, source);
		if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops)))
			for (EntityItem item : drops)
				field_70170_p.func_72838_d(item);
	}
	/** Adds what the entity drops by itself when it dies (nothing, unless a subclass says otherwise). */
	protected void dropLoot(List<EntityItem> drops, DamageSource source) {
	}
	protected EntityItem dropAt(ItemStack stack) {
		EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + 0.5D, field_70161_v, stack);
		item.func_174869_p();
		return item;
	}
	public boolean isDeadOrDying() {
		return dead || getHealth() <= 0.0F;
	}
	protected void outOfWorld() {
		func_70097_a(DamageSource.OUT_OF_WORLD, 4.0F);
	}
	public boolean canBeCollidedWith() {
		return !isDead;
	}
	public boolean func_70104_M() {
		return !isDead;
	}

	// ---- ticking

	public void func_70071_h_() {
		super.func_70071_h_();
		if (!field_70170_p.field_72995_K)
			checkEquipmentChanges();
		if (ridingEntity == null && !field_70170_p.field_72995_K && moves())
			moveWithGravity();
	}
	public void func_70030_z() {
		super.func_70030_z();
		if (hurtTime > 0)
			hurtTime--;
		if (getHealth() <= 0.0F)
			onDeathUpdate();
	}
	/** Dead for 20 ticks: removed from the world. */
	protected void onDeathUpdate() {
		if (++deathTime >= 20)
			func_70106_y();
	}
	/** Whether the world moves the entity by its motion and gravity each tick. */
	protected boolean moves() {
		return true;
	}
	protected void moveWithGravity() {
		field_70181_x -= 0.08D;
		move(field_70159_w, field_70181_x, field_70179_y);
		double friction = onGround ? 0.546D : 0.91D;
		field_70159_w *= friction;
		field_70179_y *= friction;
		field_70181_x *= 0.98D;
		if (Math.abs(field_70159_w) < 0.003D)
			field_70159_w = 0;
		if (Math.abs(field_70179_y) < 0.003D)
			field_70179_y = 0;
	}
	/** Posts LivingEquipmentChangeEvent for every slot whose stack differs from last tick's. */
	private void checkEquipmentChanges() {
		for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
			ItemStack now = func_184582_a(slot);
			ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.field_190927_a);
			if (!sameStack(now, before)) {
				MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, now));
				lastEquipment.put(slot, now.func_77946_l());
			}
		}
	}
	/** Same item, count, damage and tag. */
	public static boolean sameStack(ItemStack a, ItemStack b) {
		if (a.func_190926_b() || b.func_190926_b())
			return a.func_190926_b() && b.func_190926_b();
		return a.func_77973_b() == b.func_77973_b() && a.func_190916_E() == b.func_190916_E() && a.func_77952_i() == b.func_77952_i()
				&& Objects.equals(a.func_77978_p(), b.func_77978_p());
	}

	// ---- equipment

	public ItemStack func_184582_a(EntityEquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.field_190927_a);
	}
	public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack == null ? ItemStack.field_190927_a : stack);
	}
	public ItemStack func_184586_b(EnumHand hand) {
		return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND);
	}
	public void func_184611_a(EnumHand hand, ItemStack stack) {
		func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
	}
	public ItemStack func_184614_ca() {
		return func_184586_b(EnumHand.MAIN_HAND);
	}
	public void func_184609_a(EnumHand hand) {
		swingingHand = hand;
	}
	public void func_70604_c(EntityLivingBase target) {
		// Unlike Forge, this posts no LivingSetAttackTargetEvent and starts no revenge timer.
		revengeTarget = target;
	}
	public EntityLivingBase getRevengeTarget() {
		return revengeTarget;
	}

	public boolean func_184603_cC() {
		return true;
	}
	public boolean func_190631_cK() {
		return true;
	}
	public boolean func_70648_aU() {
		return false;
	}

	// ---- NBT

	public void func_70014_b(NBTTagCompound nbt) {
		nbt.func_74780_a("Health", getHealth());
		nbt.func_74768_a("HurtTime", hurtTime);
		nbt.func_74768_a("DeathTime", deathTime);
		// Equipment goes into this stub's own compound keyed by slot name, while Minecraft uses
		// ArmorItems and HandItems lists, so the two formats do not mix.
		NBTTagCompound items = new NBTTagCompound();
		for (Map.Entry<EntityEquipmentSlot, ItemStack> e : equipment.entrySet())
			if (!e.getValue().func_190926_b())
				items.func_74782_a(e.getKey().name(), e.getValue().serializeNBT());
		nbt.func_74782_a("Equipment", items);
	}
	public void func_70037_a(NBTTagCompound nbt) {
		if (nbt.func_74764_b("Health"))
			func_70606_j((float) nbt.func_74769_h("Health"));
		if (nbt.func_74764_b("HurtTime"))
			hurtTime = nbt.func_74762_e("HurtTime");
		if (nbt.func_74764_b("DeathTime"))
			deathTime = nbt.func_74762_e("DeathTime");
		if (nbt.func_74764_b("Equipment")) {
			NBTTagCompound items = nbt.func_74775_l("Equipment");
			for (EntityEquipmentSlot slot : EntityEquipmentSlot.values())
				if (items.func_74764_b(slot.name()))
					func_184201_a(slot, new ItemStack(items.func_74775_l(slot.name())));
		}
	}
}
