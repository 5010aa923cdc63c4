#!/bin/sh
# Builds job.zip (holding job.db) beside this script: the dictionary tables Region, School and
# WorkTypes that the app installs on first start (columns as the fields of entity/Region, School,
# WorkTypes). Region levels: 1 province, 2 city, 3 district.
cd "$(dirname "$0")" && exec python3 - <<'PY'
import os, sqlite3, tempfile, zipfile

T = '2015-07-31 10:10:10'
regions = [  # id, parentId, name, level, lat, lon
    (1, 0, '北京', 1, 39.9042, 116.4074), (2, 0, '上海', 1, 31.2207, 121.463), (3, 0, '江苏', 1, 32.0603, 118.7969),
    (35, 1, '北京', 2, 39.9042, 116.4074), (36, 2, '上海', 2, 31.2207, 121.463), (37, 3, '南京', 2, 32.0603, 118.7969),
    (101, 36, '黄浦区', 3, 31.2317, 121.4846), (102, 36, '徐汇区', 3, 31.1884, 121.4365),
    (103, 36, '浦东新区', 3, 31.2213, 121.5447), (104, 36, '上海周边', 3, 31.2207, 121.463),
    (111, 35, '朝阳区', 3, 39.9215, 116.4431), (112, 35, '海淀区', 3, 39.9593, 116.2983),
    (121, 37, '玄武区', 3, 32.0487, 118.7978),
]
schools = [(1, '复旦大学', '2'), (2, '上海交通大学', '2'), (3, '同济大学', '2'), (4, '北京大学', '1'), (5, '清华大学', '1'), (6, '南京大学', '3')]
work_types = [  # id, name, taskType
    (1, '传单派发', 1), (2, '促销导购', 1), (3, '服务员', 1), (4, '家教', 1),
    (11, '技术类', 2), (12, '销售类', 2), (13, '行政类', 2),
] + [(20 + i, n, 3) for i, n in enumerate(['陪同', '二手', '跑腿', '代购', '网络任务', '代课', '公益', '其他'], 1)] \
  + [(30 + i, n, 4) for i, n in enumerate(['陪同', '二手', '跑腿', '代购', '网络任务', '代课', '公益', '其他'], 1)]

path = os.path.join(tempfile.mkdtemp(), 'job.db')
db = sqlite3.connect(path)
db.executescript('''
CREATE TABLE Region (id INTEGER PRIMARY KEY, parentId INTEGER, name TEXT, citycode TEXT, regioncode TEXT,
    level INTEGER, lat REAL, lon REAL, newat TEXT, upat TEXT);
CREATE TABLE School (id INTEGER PRIMARY KEY, name TEXT, provinceId TEXT, status INTEGER, newat TEXT, upat TEXT);
CREATE TABLE WorkTypes (id INTEGER PRIMARY KEY, name TEXT, taskType INTEGER, status INTEGER, upat TEXT);
''')
db.executemany('INSERT INTO Region (id, parentId, name, level, lat, lon, newat, upat) VALUES (?,?,?,?,?,?,?,?)',
               [r + (T, T) for r in regions])
db.executemany('INSERT INTO School (id, name, provinceId, status, newat, upat) VALUES (?,?,?,1,?,?)',
               [s + (T, T) for s in schools])
db.executemany('INSERT INTO WorkTypes (id, name, taskType, status, upat) VALUES (?,?,?,1,?)',
               [w + (T,) for w in work_types])
db.commit()
db.close()
with zipfile.ZipFile('job.zip', 'w', zipfile.ZIP_DEFLATED) as z:
    info = zipfile.ZipInfo('job.db', (2015, 8, 6, 0, 0, 0))
    info.compress_type = zipfile.ZIP_DEFLATED
    z.writestr(info, open(path, 'rb').read())
os.remove(path)
print('job.zip written')
PY
