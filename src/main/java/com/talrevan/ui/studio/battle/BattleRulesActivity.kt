/*
 * Shows a numbered list of battle rules read from a string array resource, building one row view
 * per rule inside a container layout. The screen slides in from the bottom when opened through the
 * companion helper, and slides out to the bottom when it finishes.
 */
package com.talrevan.ui.studio.battle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import com.talrevan.app.R
import com.talrevan.databinding.ListitemBattleRulesBinding
import com.talrevan.databinding.StudioBattleRulesActivityBinding
import com.talrevan.ui.base.BaseActivity

class BattleRulesActivity : BaseActivity() {
    lateinit var binding: StudioBattleRulesActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = StudioBattleRulesActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val rules = resources.getStringArray(R.array.studio_battles_rules)

        initNavigationBar()

        for (i in rules.indices) {
            // Each row is inflated with attachToRoot false and then added on the next step, so it
            // still gets the container's layout params.
            val listItemBattleRulesBinding = ListitemBattleRulesBinding.inflate(LayoutInflater.from(this), binding.mainBattleRulesLayout, false)
            listItemBattleRulesBinding.rulesTextView.text = rules[i]
            // Numbers start at one, so the first rule shows as "1 ." with a space before the
            // period.
            listItemBattleRulesBinding.rulesNumberTextView.text = String.format("%s .", (i + 1).toString())

            binding.mainBattleRulesLayout.addView(listItemBattleRulesBinding.root)
        }
    }

    private fun initNavigationBar() {
        binding.navigationBar.setLeftIconClickListener { finish() }
    }

    /**
     * Tapping the left navigation icon calls finish, so that exit also gets this slide-down
     * animation, which pairs with the slide-up entry set in startBattleRules.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }

    companion object {

        /**
         * Takes an Activity because overridePendingTransition must be called on the launching
         * activity right after startActivity.
         */
        fun startBattleRules(context: Activity) {
            context.startActivity(Intent(context, BattleRulesActivity::class.java))
            context.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }
    }
}
