/*
 * Turns cryptocurrency ticker pairs into readable names and number strings into display text for
 * prices and percentages, and adds a few small view and screen helpers. Names are resolved through
 * lookupTable. The number formatters first produce a string with ',' grouping and '.' as decimal
 * point, or a plain BigDecimal string for magnitudes below 0.01. They then hand it to
 * displayResponString, which caps the fraction digits and reformats in the device locale.
 * displayResponString relies on convertToBigDecimal, dicimalPlacesCount and decimalSymbol, and
 * decimalSymbol is read from the default locale on every access. The number and name formatters
 * catch their own exceptions and return a fallback value instead of throwing.
 */
package com.cydavo.bitcointicker.helper

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.UUID

/**
 * As a Kotlin object this is a single shared instance. lookupTable is built once, when Utils is
 * first accessed, and the other members keep no state between calls.
 */
object Utils  {

    /**
     * UUID.randomUUID gives a random (version 4) UUID, returned in its 36-character hyphenated hex
     * form. Uniqueness rests on randomness alone.
     */
    fun creatRandomId(): String {
        return UUID.randomUUID().toString()
    }
    /**
     * Builds a display label from a symbol or an underscore-joined pair. Each part is looked up in
     * lookupTable, and the parts are joined with " / ". Example: "BTC_USDT" gives "Bitcoin / USD",
     * and "BTC_EUR" gives "Bitcoin / EUR" because unknown parts are kept verbatim.
     */
    fun displayStringForDescription(value: String?): String {
        try {
            var formatted = ""
            // value!! throws on null, and the catch turns that into "Bitcoin". Splitting on "_"
            // yields one part per segment, so "A_B_C" produces three labels.
            if (value!!.contains("_")){
                for (part in value.split("_")){
                    if(lookupTable.containsKey(part)){
                        formatted+=lookupTable[part]+" / "
                    }
                    else{
                        formatted+=part+" / "}
                }
                // Drops the separator added after the last part, for example "Bitcoin / USD / "
                // becomes "Bitcoin / USD".
                if (formatted.endsWith(" / "))formatted=formatted.substring(0,formatted.length-3)
            }
            else{
                // The lookup is exact and case-sensitive: "btc" does not match "BTC", while
                // mixed-case keys such as "vBNB" match only as written.
                if(lookupTable.containsKey(value)) formatted="${lookupTable[value]}"
            }
            // An unknown single symbol, or an empty string, falls back to the input itself, so
            // "FOO" is returned as "FOO".
            if (formatted.isEmpty())formatted=value
            return formatted
        }
        catch (e:Exception){
            // Reached only when something above throws, in practice when value is null.
            return "Bitcoin"
        }
    }
    /**
     * Maps ticker symbols to display names, and displayStringForDescription is its only reader.
     * Keys are case-sensitive and some are mixed case (vBNB, mTSLA, aEth, LYXe). mapOf keeps the
     * last value if a key appears more than once. "USDT" maps to "USD", so pairs quoted in USDT
     * read as USD.
     */
    val lookupTable = mapOf<String, String>(
        "BTC" to "Bitcoin", "ETH" to "Ethereum", "ADA" to "Cardano","BNB" to "Binance Coin","USDT" to
                "USD","DOT" to "Polkadot","XRP" to "XRP","UNI" to "Uniswap","LTC" to "Litecoin","LINK" to "Chainlink","BCH" to "Bitcoin Cash","USDC" to "USD Coin","XLM" to "Stellar","LUNA" to "Terra","WBTC" to "Wrapped Bitcoin","DOGE" to
                "Dogecoin","THETA" to
                "THETA","CRO" to
                "Crypto.com Coin","VET" to "VeChain","AAVE" to "Aave","ATOM" to "Cosmos","XMR" to
                "Monero","AVAX" to "Avalanche","FIL" to "Filecoin","TRX" to "TRON","EOS" to "EOS","MIOTA" to "IOTA","FTT" to "FTX Token","BSV" to "Bitcoin SV","SOL" to "Solana","XEM" to
                "NEM","ALGO" to "Algorand","BUSD" to "Binance USD","XTZ" to "Tezos","NEO" to
                "Neo","CHZ" to "Chiliz","DAI" to "Dai","KSM" to "Kusama","HT" to "Huobi Token","SUSHI" to "SushiSwap","HBAR" to "Hedera Hashgraph","DASH" to "Dash","EGLD" to "Elrond","DCR" to "Decred","SNX" to "Synthetix","GRT" to "The Graph","LEO" to "UNUS SED LEO","MKR" to "Maker","MATIC" to "Polygon","ENJ" to "Enjin Coin","NEAR" to "NEAR Protocol","COMP" to "Compound","RVN" to "Ravencoin","ZIL" to "Zilliqa","TFUEL" to "Theta Fuel","BTT" to "BitTorrent","ZEC" to "Zcash","BAT" to "Basic Attention Token","NEXO" to "Nexo","ETC" to "Ethereum Classic","BTCB" to "Bitcoin BEP2","RUNE" to "THORChain","UMA" to "UMA","MANA" to "Decentraland","CAKE" to "PancakeSwap","CHSB" to "SwissBorg","YFI" to "yearn.finance","STX" to "Stacks","BNT" to "Bancor","CEL" to "Celsius","ICX" to "ICON","UST" to "TerraUSD","VGX" to "Voyager Token","REN" to "Ren","ZRX" to "0x","RSR" to "Reserve Rights","WAVES" to "Waves","FLOW" to "Flow","FTM" to "Fantom","DGB" to "DigiByte","ONT" to "Ontology","SC" to "Siacoin","OKB" to "OKB","NPXS" to "Pundi X","PAX" to "Paxos Standard","RENBTC" to "renBTC","OMG" to "OMG Network","LRC" to "Loopring","CELO" to "Celo","IOST" to "IOST","NANO" to "Nano","1INCH" to "1inch","QTUM" to "Qtum","ZEN" to "Horizen","CRV" to "Curve DAO Token","OCEAN" to "Ocean Protocol","HUSD" to "HUSD","ZKS" to "ZKSwap","BTG" to "Bitcoin Gold","HNT" to "Helium","ORBS" to "Orbs","QNT" to "Quant","XVG" to "Verge","SKL" to "SKALE Network","EWT" to "Energy Web Token","ANKR" to "Ankr","KNC" to "Kyber Network","AR" to "Arweave","FET" to "Fetch.ai","LSK" to "Lisk","ALPHA" to "Alpha Finance Lab","HEDG" to "HedgeTrade","REEF" to "Reef","GLM" to "Golem","DODO" to "DODO","IOTX" to
                "IoTeX","XVS" to "Venus","KAVA" to "Kava.io","TEL" to "Telcoin","CKB" to "Nervos Network","KCS" to "KuCoin Token","BAL" to "Balancer","WAXP" to "WAX","FUN" to "FunFair","SNT" to "Status","VTHO" to "VeThor Token","BADGER" to "Badger DAO","REP" to "Augur","POLY" to "Polymath","MVL" to "MVL","DENT" to "Dent","TUSD" to "TrueUSD","TRAC" to "OriginTrail","ALICE" to
                "MyNeighborAlice","ROSE" to
                "Oasis Network","POLS" to
                "Polkastarter","BAND" to
                "Band Protocol","CVC" to "Civic","MAID" to "MaidSafeCoin","SXP" to "Swipe","OGN" to "Origin Protocol","UTK" to "Utrust","CELR" to
                "Celer Network","ARDR" to "Ardor","SRM" to "Serum","ANT" to
                "Aragon","COTI" to "COTI","QKC" to "QuarkChain","STMX" to "StormX","BORA" to
                "BORA","WAN" to "Wanchain","AMPL" to
                "Ampleforth","NU" to
                "NuCypher","RIF" to "RSK Infrastructure Framework","AGI" to "SingularityNET","NMR" to "Numeraire","GNO" to "Gnosis","META" to "Metadium","OXT" to
                "Orchid","BTS" to
                "BitShares","STORJ" to "Storj","BCD" to "Bitcoin Diamond","SCRT" to "Secret","SWAP" to "TrustSwap","BTCST" to "Bitcoin Standard Hashrate Token","IRIS" to "IRISnet","AVA" to "Travala.com","LIT" to "Litentry","MFT" to "Hifi Finance","IQ" to
                "Everipedia","STRAX" to
                "Stratis","RLC" to "iExec RLC","ZB" to "ZB Token","TOMO" to "TomoChain","UBT" to "Unibright","JST" to "JUST","XOR" to "Sora","VLX" to "Velas","KMD" to "Komodo","XHV" to "Haven Protocol","DIVI" to "Divi","UOS" to "Ultra","INJ" to "Injective Protocol","ARK" to "Ark","STEEM" to
                "Steem","KIN" to "Kin","ELF" to "aelf","DNT" to "district0x","NOIA" to "Syntropy","CHR" to "Chromia","TT" to "Thunder Token","SYS" to "Syscoin","PHA" to "Phala Network","CVT" to
                "CyberVein","LOOM" to "Loom Network","POWR" to
                "Power Ledger","VAI" to "Vai","CTC" to "Creditcoin","BRG" to "Bridge Oracle","HEX" to "HEX","CCXX" to "Counos X","HBTC" to "Huobi BTC","XWC" to "WhiteCoin","WBNB" to "Wrapped BNB","DFI" to "DeFiChain","INO" to "INO COIN","THR" to
                "ThoreCoin","BTMX" to
                "BitMax Token","TTT" to "The Transfer Token","ORC" to "Orbit Chain","XIN" to "Mixin","BEST" to "Bitpanda Ecosystem Token","XDC" to "XinFin Network","CFX" to "Conflux Network","NXM" to
                "NXM","vBNB" to "Venus BNB","ORN" to "Orion Protocol","KLV" to "Klever","SAND" to "The Sandbox","ZLW" to
                "Zelwin","BCHA" to
                "Bitcoin Cash ABC","ETN" to "Electroneum","STETH" to "stETH (Lido)","MDX" to "Mdex","GNY" to
                "GNY","LABS" to "LABS Group","MIR" to "Mirror Protocol","KEEP" to "Keep Network","SFP" to "SafePal","HTR" to "Hathor","ICH" to "Idea Chain Coin","LINA" to "Linear","SOLO" to "Sologenic","BOTX" to "botXcoin","AMP" to
                "Amp","vBTC" to
                "Venus BTC","EAURIC" to
                "Eauric","RFOX" to "RedFOX Labs","MATH" to "MATH","DKA" to "dKargo","AXS" to "Axie Infinity","BIFI" to
                "Beefy.Finance","AKT" to
                "Akash Network","vXVS" to "Venus XVS","MWC" to
                "MimbleWimbleCoin","SUPER" to "SuperFarm","GALA" to "Gala","AUDIO" to "Audius","DEGO" to "Dego Finance","TROY" to
                "TROY","WHALE" to "WHALE","RPL" to
                "Rocket Pool","BAKE" to
                "BakeryToken","PERP" to "Perpetual Protocol","EUM" to "Elitium","USDN" to "Neutrino USD","KARMA" to "KARMA","DDX" to "DerivaDAO","DRS" to "Doctors Coin","LON" to "Tokenlon Network Token","KAI" to
                "KardiaChain","LPT" to "Livepeer","TWT" to "Trust Wallet Token","XCM" to
                "CoinMetro Token","NYE" to
                "NewYork Exchange","RGT" to
                "Rari Governance Token","ABBC" to "ABBC Coin","HIVE" to "Hive","OM" to
                "MANTRA DAO","LTO" to "LTO Network","PRQ" to "PARSIQ","WOZX" to "EFFORCE","PAXG" to "PAX Gold","PPT" to "Populous","EDG" to "Edgeware","SUSD" to "sUSD","SRK" to "SparkPoint","HNC" to "Hellenic Coin","MASK" to "Mask Network","CRE" to "Carry","AKRO" to "Akropolis","BLCT" to "Bloomzed Loyalty Club Ticket","WOO" to "Wootrade","UQC" to "Uquid Coin","DUSK" to "Dusk Network","BTM" to "Bytom","SPND" to "Spendcoin","REW" to "Rewardiqa","GRN" to "GreenPower","AION" to "Aion","GT" to "GateToken","MED" to "MediBloc","HARD" to "HARD Protocol","TSHP" to "12Ships","SAPP" to "Sapphire","DATA" to "Streamr","SHR" to "ShareToken","GAS" to "Gas","CENNZ" to "Centrality","REQ" to "Request","BLZ" to "Bluzelle","MONA" to "MonaCoin","SFI" to "saffron.finance","ATT" to "Attila","LBC" to "LBRY Credits","NFTX" to
                "NFTX","BNANA" to "Chimpion","EXRD" to "Radix","GUSD" to "Gemini Dollar","PIB" to "PIBBLE","BDP" to
                "Big Data Protocol","WRX" to "WazirX","ADX" to "AdEx Network","FRAX" to "Frax","YOUC" to
                "yOUcash","UNFI" to "Unifi Protocol DAO","HNS" to "Handshake","SOLVE" to "SOLVE","ERN" to
                "Ethernity Chain","ALBT" to "AllianceBlock","RAY" to
                "Raydium","RNDR" to "Render Token","BEL" to "Bella Protocol","IGNIS" to "Ignis","CTSI" to "Cartesi","MBN" to "Mobilian Coin","BZRX" to "bZx Protocol","STAKE" to "xDai","MASS" to "Massnet","ATRI" to "Atari Token","XNC" to "XeniosCoin","DIA" to
                "DIA","FIRO" to
                "Firo","RDD" to "ReddCoin","COS" to "Contentos","REVV" to
                "REVV","vUSDC" to "Venus USDC","WTC" to
                "Waltonchain","RING" to "Darwinia Network","SWTH" to "Switcheo","SUN" to
                "SUN","KSP" to "KLAYswap Protocol","MTL" to "Metal","LAMB" to "Lambda","MLN" to
                "Enzyme","PAC" to "PAC Global","HEGIC" to "Hegic","PXL" to "PIXEL","NULS" to
                "NULS","DAG" to "Constellation","DRGN" to "Dragonchain","RAMP" to "RAMP","PCX" to "ChainX","ZAP" to "Zap","API3" to "API3","ZNN" to "Zenon","MRPH" to "Morpheus.Network","BIOT" to "BioPassport Token","YLD" to "YIELD App","NRG" to
                "Energi","FRM" to "Ferrum Network","KYL" to "Kylin","CTK" to
                "CertiK","ARPA" to "ARPA Chain","FRONT" to
                "Frontier","YFII" to "DFI.Money","WIN" to "WINk","BCN" to "Bytecoin","DDIM" to "DuckDaoDime","FARM" to "Harvest Finance","RAD" to "Radicle","FXS" to "Frax Share","BMI" to "Bridge Mutual","NXS" to "Nexus","MBL" to "MovieBloc","SUKU" to "SUKU","WICC" to "WaykiChain","REV" to
                "RChain","NKN" to
                "NKN","PERL" to
                "Perlin","VRA" to
                "Verasity","CAS" to "Cashaa","TVK" to "Terra Virtua Kolect","HPT" to "Huobi Pool Token","BEAM" to
                "Beam","DX" to
                "DxChain Token","DAO" to "DAO Maker","BOA" to "BOSAGORA","WNXM" to "Wrapped NXM","GHST" to "Aavegotchi","ELA" to "Elastos","DEXE" to "DeXe","NEST" to "NEST Protocol","JUL" to
                "JustLiquidity","OXEN" to
                "Oxen","SURE" to "inSure DeFi","AERGO" to
                "Aergo","RFR" to "Refereum","MEME" to "Meme","POND" to
                "Marlin","NEX" to "Nash","BDX" to "Beldex","DG" to
                "Decentral Games","PROM" to
                "Prometeus","AXEL" to "AXEL","VSYS" to "v.systems","VITAE" to
                "Vitae","PIVX" to "PIVX","LYXe" to "LUKSO","MX" to
                "MX Token","FLM" to "Flamingo","vETH" to "Venus ETH","SWINGBY" to "Swingby","STPT" to "Standard Tokenization Protocol","QC" to "Qcash","HXRO" to
                "Hxro","MAPS" to
                "MAPS","UPP" to "Sentinel Protocol","FSN" to "Fusion","XDB" to
                "DigitalBits","BTU" to
                "BTU Protocol","DEXT" to "DEXTools","BAR" to "FC Barcelona Fan Token","MITH" to "Mithril","DREP" to
                "DREP","SOUL" to
                "Phantasma","BURGER" to "Burger Swap","SNL" to "Sport and Leisure","NIM" to "Nimiq","ID" to "Everest","CTXC" to "Cortex","CND" to "Cindicator","MXC" to "MXC","AUTO" to "Auto","VID" to "VideoCoin","BONDLY" to "Bondly","SRN" to "SIRIN LABS Token","MARO" to "Maro","EMC2" to "Einsteinium","KEY" to "Selfkey","TRU" to "TrueFi","VSP" to "Vesper","ERG" to "Ergo","SPARTA" to "Spartan Protocol","ARRR" to "Pirate Chain","TORN" to "Tornado Cash","RCN" to "Ripio Credit Network","PNK" to "Kleros","CREAM" to "Cream Finance","DF" to
                "dForce","BSCPAD" to
                "BSCPAD","LCX" to
                "LCX","FIO" to
                "FIO Protocol","MLK" to "MiL.k","DOCK" to "Dock","QSP" to
                "Quantstamp","BASID" to
                "Basid Coin","XLT" to "Nexalt","ESD" to "Empty Set Dollar","IDEX" to
                "IDEX","EDR" to "Endor Protocol","CVP" to
                "PowerPool","COCOS" to "Cocos-BCX","AE" to "Aeternity","XSN" to "Stakenet","ANY" to "Anyswap","EURS" to "STASIS EURO","SPI" to "Shopping","DUCK" to "Duck DAO (DLP Duck Token)","MXX" to "Multiplier","DOV" to
                "Dovu","TRB" to "Tellor","TEND" to
                "Tendies","BEPRO" to "BEPRO Network","AMB" to "Ambrosus","TITAN" to "TitanSwap","LOC" to "LockTrip","vBUSD" to "Venus BUSD","USDX" to "USDX [Kava]","VIDT" to
                "VIDT Datalink","MCO" to "MCO","GRS" to
                "Groestlcoin","AST" to "AirSwap","PHB" to "Phoenix Global","TEMCO" to "TEMCO","CRU" to "Crust","QTCON" to "Quiztok","EGG" to "Goose Finance","QQQ" to "Poseidon Network","JULD" to "JulSwap","GAL" to "Galatasaray Fan Token","PNT" to "pNetwork","SENT" to "Sentinel","YUSRA" to "YUSRA","OBSR" to "Observer","VITE" to
                "VITE","aEth" to "ankrETH","UFT" to "UniLend","DMCH" to "Darma Cash","GXC" to "GXChain","GO" to
                "GoChain","CORE" to "cVault.finance","BZ" to "BitZ Token","HC" to "HyperCash","FX" to
                "Function X","TNC" to "TNC Coin","KP3R" to "Keep3rV1","TMTG" to "The Midas Touch Gold","HAI" to "Hacken Token","AUCTION" to "Bounce Token","POLK" to "Polkamarkets","DSLA" to "DSLA Protocol","VRSC" to "VerusCoin","NAS" to "Nebulas","GET" to
                "GET Protocol","SUTER" to
                "suterusu","MDT" to
                "Measurable Data Token","WXT" to "Wirex Token","BTR" to "Bitrue Coin","SNTVT" to "Sentivate","NXT" to
                "Nxt","HUM" to "Humanscape","FIDA" to "Bonfida","CWS" to "Crowns","DIGG" to "DIGG","SKY" to "Skycoin","APL" to "Apollo Currency","KRT" to "TerraKRW","XPR" to "Proton","LYM" to
                "Lympo","PRO" to
                "Propy","MUSD" to
                "mStable USD","MOC" to "Moss Coin","SBD" to "Steem Dollars","RLY" to "Rally","AGA" to
                "AGA Token","WING" to "Wing","SHROOM" to "Shroom.Finance","ROOM" to "OptionRoom","CUSD" to "Celo Dollar","OCTO" to "OctoFi","APY" to "APY.Finance","RFUEL" to "RioDeFi","NEBL" to "Neblio","MUSE" to
                "Muse","AQT" to
                "Alpha Quark Token","EFX" to
                "Effect.AI","VERI" to "Veritaseum","BTRS" to "Bitball Treasure","TONE" to
                "TE-FOOD","EASY" to "EasyFi","SERO" to "Super Zero Protocol","XRT" to "Robonomics.network","BOR" to
                "BoringDAO","DAD" to "DAD","DMT" to "DMarket","WABI" to "Wabi","RINGX" to "RING X PLATFORM","FIS" to
                "Stafi","ONE" to "BigONE Token","ZCN" to "0Chain","WHITE" to "Whiteheart","ORAI" to "Oraichain Token","TLOS" to
                "Telos","KDA" to "Kadena","GRIN" to "Grin","AOA" to "Aurora","KAN" to "BitKan","BFC" to
                "Bifrost","DIP" to "Etherisc DIP Token","ZEE" to "ZeroSwap","MTA" to "Meta","BIP" to "Minter Network","FXF" to "Finxflo","ADK" to "Aidos Kuneen","DGD" to "DigixDAO","LA" to "LATOKEN","PRE" to "Presearch","MPH" to "88mph","NAV" to "Navcoin","BASIC" to "BASIC","VTC" to "Vertcoin","BAO" to "Bao Finance","SOC" to "All Sports","BNK" to "Bankera","NWC" to "Newscrypto","RDN" to "Raiden Network Token","MOF" to "Molecular Future","NSBT" to "Neutrino Token","CSC" to "CasinoCoin","GVT" to "Genesis Vision","COVER" to "COVER Protocol","DHT" to "dHedge DAO","RAZOR" to "Razor Network","PAI" to "Project Pai","RBTC" to
                "RSK Smart Bitcoin","TXL" to "Tixl","SLT" to "Smartlands Network","MATTER" to "AntiMatter","BOT" to
                "Bounce Token (OLD)","TOP" to
                "TOP","GOM2" to "AnimalGo","BFT" to "BnkToTheFuture","ALEPH" to "Aleph.im","OPIUM" to
                "Opium","DVP" to
                "Decentralized Vulnerability Platform","AMO" to
                "AMO Coin","PEAK" to "PEAKDEFI","BLOCK" to "Blocknet","PMA" to "PumaPay","WOM" to "WOM Protocol","vUSDT" to
                "Venus USDT","RARI" to "Rarible","LGCY" to "LGCY Network","MET" to
                "Metronome","STAX" to "StableXSwap","LGO" to "LGO Token","ANW" to
                "Anchor Neural World","NFT" to "NFT","ULT" to "Ultiledger","PI" to "PCHAIN","QASH" to "QASH","GTO" to "Gifto","RBC" to "Rubic","APPC" to "AppCoins","FCT" to "FirmaChain","SHA" to "Safe Haven","MITX" to "Morpheus Labs","IHF" to "Invictus Hyperion Fund","USDK" to "USDK","BTC2" to "Bitcoin 2","FWT" to "Freeway Token","POA" to
                "POA","KIMCHI" to "KIMCHI.finance","PSG" to "Paris Saint-Germain Fan Token","FOR" to
                "ForTube","HUNT" to
                "HUNT","ASTA" to "ASTA","YF-DAI" to "YFDAI.FINANCE","mTSLA" to "Mirrored Tesla","PAY" to
                "TenX","DNA" to "Metaverse Dualchain Network Architecture","SFT" to "Safex Token","DYN" to
                "Dynamic","ACM" to "AC Milan Fan Token","TCT" to
                "TokenClub","ELAMA" to "Elamachain","DAC" to
                "Davinci Coin","HELMET" to "Helmet.insure","OAX" to
                "OAX","EXNT" to "ExNetwork Token","WPR" to "WePower","HEZ" to
                "Hermez Network","BUX" to "BUX Token","GBYTE" to
                "Obyte","DEC" to "Decentr","FST" to
                "1irstcoin","BRD" to "Bread","CDT" to "Blox","UMB" to "Umbrella Network","SOCKS" to
                "Unisocks","LTX" to "Lattice Token","PAINT" to "MurAll","CUT" to "CUTcoin","CRPT" to "Crypterium","ICHI" to "ICHI","MHC" to "#MetaHash","MDA" to "Moeda Loyalty Points","vSXP" to "Venus SXP","OST" to "OST","QLC" to
                "QLC Chain","TON" to
                "Tokamak Network","CRD" to "CryptalDash","HMR" to
                "Homeros","MIX" to
                "MixMarvel","ARDX" to "ArdCoin","DERO" to "Dero","QRL" to "Quantum Resistant Ledger","RKN" to "Rakon","UIP" to "UnlimitedIP","EGT" to "Egretia","NEW" to "Newton","mNFLX" to "Mirrored Netflix","CUDOS" to "CUDOS","CMT" to "CyberMiles","mSLV" to "Mirrored iShares Silver Trust","VEE" to
                "BLOCKv","SALT" to "SALT","DUCATO" to "Ducato Protocol Token","mQQQ" to "Mirrored Invesco QQQ Trust","GSWAP" to "Gameswap","JOB" to "Jobchain","mAMZN" to "Mirrored Amazon","DOWS" to "Shadows","mAAPL" to "Mirrored Apple","PTF" to "PowerTrade Fuel","PROS" to "Prosper","BHD" to "BitcoinHD","UNISTAKE" to "Unistake","GLEEC" to "Gleec","mTWTR" to "Mirrored Twitter","XCASH" to "X-CASH","NRV" to "Nerve Finance","EL" to "ELYSIA","mMSFT" to "Mirrored Microsoft","NMC" to "Namecoin","MARK" to "Benchmark Protocol","DCN" to "Dentacoin","GARD" to "Hashgard","TRUE" to "TrueChain","YOP" to "Yield Optimization Platform & Protocol","CON" to "CONUN","JUV" to "Juventus Fan Token","SCC" to "STEM CELL COIN","CNTR" to "Centaur","MDS" to "MediShares","mBABA" to "Mirrored Alibaba","ANRX" to "AnRKey X","ETP" to "Metaverse ETP","CBK" to "Cobak Token","EVX" to "Everex","AYA" to "Aryacoin","NFY" to "Non-Fungible Yearn","YOYOW" to "YOYOW","mIAU" to "Mirrored iShares Gold Trust","EUNO" to "EUNO","FOAM" to "FOAM","SYNC" to "SYNC Network","LAYER" to "UniLayer","PGT" to "Polyient Games Governance Token","PROPS" to "Props Token","XSGD" to "XSGD","KEX" to "Kira Network","GAME" to "GameCredits","KRL" to "Kryll","NCASH" to "Nucleus Vision","DLT" to "Agrello","DTA" to "DATA","mUSO" to "Mirrored United States Oil Fund","NIOX" to "Autonio","BAC" to "Basis Cash","RUFF" to "Ruff","EMRX" to "Emirex Token","SSX" to "SOMESING","DOS" to "DOS Network","DVC" to "DragonVein","CARD" to "Cardstack","MINT" to "Public Mint","MTH" to
                "Monetha","BPS" to "BitcoinPoS","PZM" to "PRIZM","TRTT" to "Trittium","vLINK" to
                "Venus LINK","ASK" to "Permission Coin","VIA" to
                "Viacoin","BOND" to "Bonded Finance","SNM" to "SONM","ZEON" to "ZEON","IPX" to "Tachyon Protocol","NVT" to "NerveNetwork","vLTC" to "Venus LTC","BIRD" to "Bird.Money","IDLE" to "Idle","VIB" to "Viberate","FLG" to "Folgory Coin","CS" to
                "Credits","ABT" to
                "Arcblock","PICKLE" to "Pickle Finance","KDAG" to "King DAG","SAKE" to "SakeToken","ZANO" to "Zano","MOON" to "MoonSwap","BF" to "BitForex Token","TRV" to "TrustVerse","CET" to "CoinEx Token","mVIXY" to "Mirrored ProShares VIX","ALN" to
                "Aluna.Social","S4F" to "S4FE","DBC" to "DeepBrain Chain","USDJ" to
                "USDJ","SPC" to
                "SpaceChain","DOKI" to "Doki Doki Finance","DRC" to "Dracula Token","CLB" to "Cloudbric","BAX" to
                "BABB","L2" to
                "Leverj Gluon","AWC" to "Atomic Wallet Coin","IGG" to "IG Gold","VIDY" to
                "VIDY","SWRV" to "Swerve","EBST" to "eBoost","HGET" to "Hedget","GEO" to "GeoDB","BAAS" to
                "BaaSid","SNGLS" to "SingularDTV","XPX" to "ProximaX","ACT" to "Achain","GXT" to
                "Gem Exchange And Trading","CV" to
                "carVertical","BHAO" to "Bithao","SNOW" to "SnowSwap","UBQ" to "Ubiq","TFB" to "TrueFeedBack","JGN" to "Juggernaut","SENSO" to "SENSO","COVAL" to "Circuits of Value","BAN" to
                "Banano","IQN" to "IQeon","TKY" to "THEKEY","FUSE" to "Fuse Network","FNT" to "Falcon Project","ABYSS" to "Abyss","XIO" to "Blockzero Labs","HOT" to "Hydro Protocol","BHP" to "BHPCoin","BRY" to "Berry Data","EMC" to "Emercoin","ATM" to "Atletico De Madrid Fan Token","ARMOR" to "ARMOR","UDO" to "Unido EP","ASR" to "AS Roma Fan Token","XDN" to "DigitalNote","TRIX" to "TriumphX","PHR" to
                "Phore","PPC" to "Peercoin","XSR" to "Xensor","CTCN" to
                "CONTRACOIN","IFC" to "Infinitecoin","DAPP" to "LiquidApps","XYO" to "XYO","DAWN" to "Dawn Protocol","PLC" to "PLATINCOIN","HPB" to "High Performance Blockchain","BWF" to "Beowulf","GNX" to "Genaro Network","OG" to "OG Fan Token","POOLZ" to "Poolz Finance","BOLT" to
                "BOLT","SGT" to "SharedStake","BIKI" to "BIKI","DFS" to "Defis Network","FNB" to
                "FNB Protocol","XFT" to "Offshift","FLETA" to "FLETA","SEEN" to "SEEN","PRS" to "PressOne","CBC" to "Casino Betting Coin","PBR" to "PolkaBridge","COMBO" to "Furucombo","RIO" to "Realio Network","ACH" to "Alchemy Pay","CXO" to "CargoX","HAKKA" to "Hakka.Finance","vDOT" to "Venus DOT","WAIF" to "Waifu Token","TERA" to
                "TERA","SAN" to
                "Santiment Network Token","JUP" to
                "Jupiter","ANJ" to "Aragon Court","PLTC" to "PlatonCoin","EXRN" to "EXRNchain","APM" to "apM Coin","PAR" to "Parachute","ROOK" to "KeeperDAO","DEV" to "Dev Protocol","OIN" to "OIN Finance","SYLO" to "Sylo","GEEQ" to "Geeq","APIX" to "APIX","LET" to "LinkEye","EOSC" to "EOS Force","ZYN" to "Zynecoin","KCASH" to "Kcash","XTP" to "Tap","BIX" to "Bibox Token","BTZC" to "BeatzCoin","AME" to "AMEPAY","MTLX" to "Mettalex","TKN" to "Monolith","FLO" to
                "FLO","ROOBEE" to "ROOBEE","VEST" to "VestChain","APYS" to "APYSwap","STRONG" to "Strong","LEVL" to "Levolution","DMST" to "DMScript","DEPAY" to "DePay","DYP" to "DeFi Yield Protocol","KTON" to "Darwinia Commitment Token","CLO" to "Callisto Network","RFI" to "reflect.finance","SMT" to
                "SmartMesh","NORD" to "Nord Finance","YFL" to "YF Link","ICNQ" to "Iconic Token","SWFTC" to "SwftCoin","VALOR" to "Valor Token","ZT" to "ZBG Token","ABL" to "Airbloc","GEN" to "DAOstack","FO" to "FIBOS","SIX" to "SIX","VAL" to "Validity","MCI" to "Multi Channel Influencer Creater Cloud Funding Platform","TRADE" to "Unitrade","ANCT" to
                "Anchor","EM" to
                "Eminer","NIX" to "NIX","WATCH" to "yieldwatch","ITC" to "IoT Chain","INFI" to "Insured Finance","ISR" to "Insureum","UMX" to "UniMex Network","SEELE" to "Seele-N","MAHA" to "MahaDAO","TNB" to "Time New Bank","COV" to "Covesting","UUU" to "U Network","AITRA" to "Aitra","ARCH" to "Archer DAO Governance Token","FNX" to "FinNexus","ATP" to "Atlas Protocol","TKS" to "Tokes","VNT" to "VNT Chain","ZEL" to "Zel","PART" to "Particl","PLU" to "Pluton","AZUKI" to "Azuki","OCN" to "Odyssey","FREE" to "FREE Coin","WEST" to "Waves Enterprise","TEN" to "Tokenomy","ASKO" to "ASKO","LEAD" to "Lead Wallet","SMART" to "SmartCash","MFG" to "Smart MFG","PLOT" to "PlotX","EVED" to "Evedo","XMC" to
                "Monero Classic","PLF" to "PlayFuel","MBC" to "MicroBitcoin","HYVE" to "Hyve","NPX" to
                "NaPoleonX","TIME" to "Chrono.tech","NSURE" to "Nsure.Network","HTDF" to "Orient Walt","XMX" to
                "XMax","AOG" to "smARTOFGIVING","NDR" to "Node Runners","AEON" to "Aeon","SPAZ" to "Swapcoinz","BURST" to "Burst","STA" to "STATERA","WET" to "WeShow Token","BALPHA" to "bAlpha","ZEFU" to "Zenfuse","WIKEN" to "Project WITH","LBTC" to "Lightning Bitcoin","NPXSXEM" to "Pundi X NEM","ENQ" to "Enecuum","VIBE" to
                "VIBE","MTV" to "MultiVAC","WINGS" to "Wings","UCA" to "UCA Coin","QCX" to "QuickX Protocol","CHI" to "Xaya","DOUGH" to "PieDAO DOUGH v2","PCM" to "Precium","GRO" to "Growth DeFi","FSW" to
                "Falconswap","MYST" to
                "Mysterium","PCL" to "Peculium","GRID" to "Grid+","AUC" to "Auctus","OPEN" to "Open Platform","EQUAD" to "QuadrantProtocol","HIT" to "HitChain","GOC" to "GoCrypto Token","PLR" to "Pillar","SOAR" to "SOAR.FI","CSP" to "Caspian","LIKE" to "LikeCoin","DEP" to "DEAPcoin","ROYA" to "Royale Finance","FYZ" to "Fyooz","TH" to "Team Heretics Fan Token","HAPI" to "HAPI","NCT" to "Name Changing Token","MAN" to "Matrix AI Network","OUSD" to "Origin Dollar","VNXLU" to "VNX Exchange"
    )

    /**
     * Formats a price string with up to 9 fraction digits. A null or non-numeric value makes the
     * BigDecimal constructor throw, and the catch returns an empty string.
     */
    fun displayStringForPrice(value: String?): String {
        try {
            // The separators are fixed rather than taken from the device locale, because
            // convertToBigDecimal and dicimalPlacesCount expect ',' grouping and '.' as the
            // decimal point.
            val symbols =
                DecimalFormatSymbols()
            symbols.decimalSeparator = '.'
            symbols.groupingSeparator = ','
            // The pattern groups by three and allows up to 9 fraction digits without forcing any.
            // DecimalFormat rounds HALF_EVEN by default. Example: 1234567.891 becomes
            // "1,234,567.891".
            val formatter =
                DecimalFormat("#,###,###,###.#########", symbols)
            // Parsing into BigDecimal keeps every digit of the input, unlike a Double.
            val bd = BigDecimal(value)
            // BigDecimal(0.01) is built from a double whose exact value lies slightly above 0.01.
            // As a result, the inputs "0.01" and "-0.01" also take this small-value branch.
            if (bd < BigDecimal(0.01) && bd > BigDecimal(-0.01)) {
                // toPlainString avoids exponent notation, so "1E-7" is passed on as "0.0000001"
                // instead of going through the grouping pattern.
                return displayResponString(bd.toPlainString(), 9)
            }
            return displayResponString(formatter.format(bd), 9)
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Same as displayStringForPrice, except that values of magnitude 0.01 or more are capped at
     * countDecimal places. The pattern already cuts at 9, so a count above 9 adds no digits.
     * Example: "1234.56789" with 2 becomes "1,234.56789", which displayResponString rounds HALF_UP
     * to "1,234.57" before its later steps.
     */
    fun displayStringForCountDecimal(value: String?, countDecimal: Int): String {
        try {
            val symbols =
                DecimalFormatSymbols()
            symbols.decimalSeparator = '.'
            symbols.groupingSeparator = ','
            val formatter =
                DecimalFormat("#,###,###,###.#########", symbols)
            val bd = BigDecimal(value)
            // The small-value branch ignores countDecimal and keeps up to 9 places, so tiny prices
            // are not rounded away to zero.
            if (bd < BigDecimal(0.01) && bd > BigDecimal(-0.01)) {
                return displayResponString(bd.toPlainString(), 9)
            }
            return displayResponString(formatter.format(bd), countDecimal)
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Like displayStringForPrice, but parses through Double, which keeps only about 15 to 17
     * significant digits. The comparison is also done on doubles: "0.01" equals the threshold and
     * so goes to the formatter branch, unlike in displayStringForPrice.
     */
    fun displayFullStringForPrice(value: String?): String {
        try {
            val symbols =
                DecimalFormatSymbols()
            symbols.decimalSeparator = '.'
            symbols.groupingSeparator = ','
            val formatter =
                DecimalFormat("#,###,###,###.#########", symbols)
            // value!! throws on null, and the catch turns that into an empty string.
            val dv = value!!.toDouble()
            if (dv < 0.01 && dv > -0.01) {
                // Double.toString writes values below 10^-3 in exponent form, for example 1.0E-7.
                // The BigDecimal string constructor reads that exponent, and toPlainString then
                // yields "0.00000010". Going through the string gives the short decimal form
                // instead of the exact binary expansion of the double.
                val bd = BigDecimal(dv.toString())
                return displayResponString(bd.toPlainString(), 9)
            }
            // DecimalFormat formats the double directly with the fixed '.' and ',' symbols before
            // the 9-place cap is applied.
            return displayResponString(formatter.format(dv), 9)
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Only a case-sensitive ".SW" suffix selects CHF. null, ".sw" and every other value give USD.
     */
    fun currencyOfStock(value: String?): String {
        return if (value != null && value.endsWith(".SW")) "CHF" else "USD"
    }

    /**
     * Formats a price with at most 2 fraction digits, but uses up to 9 for values of magnitude
     * below 0.01. A null or non-numeric input returns an empty string.
     */
    fun display2StringForPrice(value: String?): String {
        try {
            val decimalFormat = DecimalFormatSymbols()
            decimalFormat.decimalSeparator = '.'
            decimalFormat.groupingSeparator = ','

            val stringWithoutComma = value!!.replace(decimalFormat.groupingSeparator.toString(), "")

            //format to max 2 digits
            val formatter = DecimalFormat("#,###.##", decimalFormat)
            // Parsing as Double limits precision to about 15 to 17 significant digits.
            val dv = stringWithoutComma.toDouble()
            // With only two places, 0.0012345678 would round to zero, so small values switch to
            // the 9-digit pattern and show "0.001234568".
            if (dv < 0.01 && dv > -0.01) {
                val symbols = DecimalFormatSymbols()
                symbols.decimalSeparator = '.'
                symbols.groupingSeparator = ','
                val formatter2 = DecimalFormat(
                    "#,###,###,###.#########", symbols
                )
                // The 9-place cap matches the pattern, so displayResponString adds no further
                // rounding here.
                return displayResponString(formatter2.format(dv), 9)
            }
            // Example: "1,234.567" becomes 1234.567, which the pattern rounds HALF_EVEN to
            // "1,234.57" before the 2-place cap.
            return displayResponString(formatter.format(dv), 2)
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * The final formatting stage used by the price and percent helpers. The input must use ',' for
     * grouping and '.' as the decimal point. A first pass rounds to at most countdicimals places,
     * runs setGrouping and removeTrailingZero, and normalises the decimal point. A second pass
     * reformats at exactly the number of places left. On an exception the catch logs it and the
     * method returns whatever finaldecimalvalue last held: "0" if the failure came before the
     * first assignment, for example on an empty string where last() throws.
     */
    fun displayResponString(string: String, countdicimals: Int): String {
        var finaldecimalvalue = "0"
        var decimalfromfirstformat = ""
        try {
            // The trim removes every character up to and including the space, that is spaces and
            // control characters, at both ends.
            val trimmed =
                string.trim { it <= ' ' }
            // The last character is kept to detect input ending in the decimal separator, as in
            // "12.".
            val last = trimmed.last()
            val mainDecimalValue = convertToBigDecimal(trimmed)
            // Example: "1,234.56789" gives a BigDecimal of 1234.56789 and 5 decimal places.
            var decimalPlaces = dicimalPlacesCount(trimmed)

            val maxCount = countdicimals
            var usefullcount = decimalPlaces
            // Caps the place count: 5 places with countdicimals 2 becomes 2. Fewer places than the
            // cap are kept as they are, so no zeros are padded on.
            if (usefullcount > maxCount) usefullcount = maxCount
            // decimalSymbol is the device locale's separator, so a trailing '.' is recognised here
            // only where the locale uses '.'.
            val decimalseparte = decimalSymbol
            // For "12." the place count is 0, the format gives "12", and the separator is appended
            // again to give "12.", so a number ending in its separator keeps it.
            if (last == decimalseparte) {
                decimalfromfirstformat = String.format(
                    "%1\$,." + usefullcount + "f",
                    mainDecimalValue
                )
                finaldecimalvalue =
                    (decimalfromfirstformat + decimalseparte).setGrouping()
            } else {
                // "%1$,.Nf" rounds the BigDecimal HALF_UP to N places and inserts the default
                // locale's grouping separator. In an English locale, 1234.56789 with N=2 becomes
                // "1,234.57".
                decimalfromfirstformat = String.format(
                    "%1\$,." + usefullcount + "f",
                    mainDecimalValue
                )
                finaldecimalvalue = decimalfromfirstformat.setGrouping()
            }
            finaldecimalvalue = finaldecimalvalue.removeTrailingZero()
            // String.format wrote the locale's decimal separator. It is turned back into '.'
            // because the BigDecimal string constructor accepts only '.'.
            if (finaldecimalvalue.contains(decimalSymbol.toString())) {
                finaldecimalvalue = finaldecimalvalue.replace(
                    decimalSymbol.toString(),
                    "."
                )
            }

            // The second pass parses the cleaned string. If it still holds characters BigDecimal
            // cannot read, such as grouping separators, the constructor throws and the catch
            // returns the string as it stood after the replacement.
            val last2 =
                finaldecimalvalue.last()
            val mainDecimalValue2 = BigDecimal(finaldecimalvalue)
            // Recounting the places in the cleaned string makes the reformat neither pad nor
            // round: "3.5" has one place and is formatted with "%,.1f".
            decimalPlaces = dicimalPlacesCount(finaldecimalvalue)
            val decimal2separte = decimalSymbol
            // The same trailing-separator handling as in the first pass, so "12." survives both
            // passes.
            if (last2 == decimal2separte) {
                decimalfromfirstformat = String.format(
                    "%1\$,." + decimalPlaces + "f",
                    mainDecimalValue2
                )
                finaldecimalvalue =
                    (decimalfromfirstformat + decimal2separte).setGrouping()
            } else {
                decimalfromfirstformat = String.format(
                    "%1\$,." + decimalPlaces + "f",
                    mainDecimalValue2
                )
                finaldecimalvalue = decimalfromfirstformat.setGrouping()
            }
        } catch (e: Exception) {
            // Only logs; the result falls through to the return below, so callers never see the
            // exception.
            Log.e("n", e.localizedMessage)
        }
        return finaldecimalvalue
    }

    /**
     * Parses a display string by trimming it and removing commas, so "1,234.50" becomes 1234.50
     * with scale 2. Empty or unparseable input is caught and returns zero, which
     * displayResponString then formats as 0.
     */
    fun convertToBigDecimal(value: String): BigDecimal {
        try {
            var temp = value.trim { it <= ' ' }
            // Removes every comma, so ',' must only ever be a grouping separator in the input.
            temp = temp.replace(",", "")
            val last = temp.last()
            if (last.equals("."))
                temp = temp.substring(0, temp.length - 1)
            return BigDecimal(temp)
        } catch (e: Exception) {
            // A zero fallback lets formatting continue rather than fail.
            return BigDecimal(0.0)
        }
    }

    /**
     * Counts fraction digits. Each '.' is first mapped to the locale's decimal symbol, then the
     * characters after its first occurrence are counted. In a '.' locale, "1,234.567" gives 3 and
     * "12." gives 0. "1,234" has no separator, so indexOf returns -1, substring throws, and the
     * catch returns 0.
     */
    fun dicimalPlacesCount(value: String): Int {
        try {
            var temp = value.replace(".", "" + decimalSymbol.toString())
            val last = temp.last()
            if (last.equals(decimalSymbol.toString()))
                return 0
            // Every character after the separator is counted, including exponent characters, so
            // "1.5E-7" gives 5.
            val decimalPlace = temp.substring(temp.indexOf(decimalSymbol.toString()))
            return decimalPlace.length - 1
        } catch (e: Exception) {
            return 0
        }
    }

    /**
     * Formats a percentage and appends '%' with no space. Values of magnitude 0.01 or more are
     * capped at 2 places, so 3.14159 is formatted at 3.14 before '%' is added. A null or
     * non-numeric input returns an empty string without '%'.
     */
    fun displayStringForPercent(value: String?): String {
        try {
            // value!! throws on null, and the catch turns that into an empty string.
            val dv = value!!.toDouble()
            if (dv < 0.01 && dv > -0.01) {
                // Passed with ".", the decimal point displayResponString reads.
                return displayResponString(BigDecimal(dv.toString()).toPlainString(), 9) + "%"
            }
            // Double.toString is plain between 10^-3 and 10^7 but uses an exponent outside that
            // range, for example 12345678.0 becomes "1.2345678E7". convertToBigDecimal still
            // parses that form, and the exponent characters counted as places are bounded by the
            // cap of 2.
            return displayResponString(dv.toString(), 2) + "%"
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Read fresh on every access from the default locale's DecimalFormat, so it follows locale
     * changes. Examples are '.' in English and ',' in German. Each read builds a new formatter,
     * and displayResponString reads it several times per call.
     */
    val decimalSymbol: Char
        get() {
            val formatter =
                DecimalFormat.getInstance() as DecimalFormat
            val decimalFormatSymbols = formatter.decimalFormatSymbols
            return decimalFormatSymbols.decimalSeparator
        }

    /**
     * Computed the same way as decimalSymbol, returning the default locale's grouping separator,
     * for example ',' in English.
     */
    val groupSeparator: Char
        get() {
            val formatter =
                DecimalFormat.getInstance() as DecimalFormat
            val decimalFormatSymbols = formatter.decimalFormatSymbols
            return decimalFormatSymbols.groupingSeparator
        }

    /**
     * Asks the InputMethodManager to close the soft keyboard for the window that view is attached
     * to. Flags 0 means no extra conditions on hiding.
     */
    fun hideKeyboard(view: View, context: Context) {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isTablet(ctx: Context): Boolean {
        // The infix "and" binds tighter than ">=", so the size bits are masked first. The large
        // and xlarge size classes return true; small, normal and undefined return false.
        if (ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true
        }
        return false
    }

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param px A value in px (pixels) unit. Which we need to convert into dp
     * @return A int value to represent dp equivalent to px value
     */
    fun pxToDp(px: Int): Int {
        // Uses the system display density rather than a context's resources. toInt truncates, so
        // 100 px at density 2.75 gives 36.36 and then 36 dp.
        return (px / Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return A int value to represent px equivalent to dp depending on device density
     */
    fun dpToPx(dp: Int): Int {
        // toInt truncates toward zero, so 10 dp at density 2.75 gives 27.5 and then 27 px.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun isAlphabet(c: Char): Boolean {
        // Only ASCII letters count: accented letters such as 'é', digits and symbols all return
        // false.
        return c in 'a'..'z' || c in 'A'..'Z'
    }
}
