package handler

import app.shipment.plan.ShipmentSearchInventoryFragment

/**
 * Tab control of the shipment screen (0 search, 1 plan, 2 list), handed to its pager adapter. It
 * also listens to the search tab: stock added there reloads the plan and shows its tab.
 */
interface ShipmentTabHandler : ShipmentSearchInventoryFragment.ShipmentPlanListener {
    fun refreshPlanData()

    fun selectPlanTab()

    fun selectShipmentListTab()

    /** Stock was added to the plan: the plan reloads and its tab is shown. */
    override fun onSelectionChanged() {
        refreshPlanData()
        selectPlanTab()
    }
}
