// Stand-in for Minecraft's FoodData: a player's food level and saturation.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    /** Adds food (up to 20) and saturation of food * modifier * 2, never above the food level. */
    public void m_38707_(int food, float saturationModifier) {
        foodLevel = Math.min(foodLevel + food, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2.0F, foodLevel);
    }

    public int getFoodLevel() { return foodLevel; }
    public float getSaturationLevel() { return saturationLevel; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
    public void setSaturation(float saturationLevel) { this.saturationLevel = saturationLevel; }
}
