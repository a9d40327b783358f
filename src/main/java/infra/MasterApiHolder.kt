package infra

import app.api.MasterDataApi

/**
 * Holds one MasterDataApi instance, exposed read-only as masterApi.
 */
class MasterApiHolder(
    val masterApi: MasterDataApi
)
